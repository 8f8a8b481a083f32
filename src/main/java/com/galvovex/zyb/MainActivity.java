/*
 * Home screen: it lays out five entry tiles and a scaled banner image, and routes tile taps using
 * a login flag re-read from shared preferences on every resume. Logged-out users who tap a tile
 * that needs an account go to the login screen, the hospital tile opens a different screen for
 * each state, and two tiles only show a not-yet-available message.
 */
package com.galvovex.zyb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovex.Account.LoginActivity;
import com.galvovex.Account.PersonCenterActivity;
import com.galvovex.Frame.DensityUtil;
import com.galvovex.Frame.SharedPrefsHelper;
import com.galvovex.MyDoctor.MyDoctorActivity;
import com.galvovex.MyHospital.select.AttenHospitalAty;
import com.galvovex.MyHospital.select.MyHospitalActivity;

public class MainActivity extends BaseActivity {
	LinearLayout myHospitalLayout;
	LinearLayout myRecordLayout;
	LinearLayout myDoctorLayout;
	LinearLayout personalCenterLayout;
	LinearLayout myselfLayout;
	ImageView backgroundImage;
	private boolean isLoggedIn;

	@Override
	protected void onResume() {
		super.onResume();
		// Read on each resume rather than once in init, so coming back from the login screen
		// changes the routing at once.
		isLoggedIn = SharedPrefsHelper.getInstance(this).getBoolean("isLogin");
	}
	@Override
	protected void init() {
		setContentView(R.layout.activity_main2);
		myHospitalLayout=(LinearLayout)findViewById(com.galvovex.zyb.R.id.myhosptal);
		myRecordLayout=(LinearLayout)findViewById(com.galvovex.zyb.R.id.myrecord);
		myDoctorLayout=(LinearLayout)findViewById(com.galvovex.zyb.R.id.mydoctor);
		personalCenterLayout=(LinearLayout)findViewById(com.galvovex.zyb.R.id.personalcenter);
		myselfLayout=(LinearLayout)findViewById(com.galvovex.zyb.R.id.myself);
		backgroundImage=(ImageView)findViewById(com.galvovex.zyb.R.id.main_background_image);
		
		myHospitalLayout.setOnClickListener(this);
		myRecordLayout.setOnClickListener(this);
		myDoctorLayout.setOnClickListener(this);
		personalCenterLayout.setOnClickListener(this);
		myselfLayout.setOnClickListener(this); 
		
		
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) backgroundImage.getLayoutParams();
		// Banner height follows screen width: 380/640 of it up to 240 dpi, 475/640 above that; for
		// a width of 720, integer division gives 427 or 534.
		if(DensityUtil.getDensityDpi(this)<=240){
			lp2.height=DensityUtil.getScreenWidth(this)*380/640;
		}else {
			lp2.height=DensityUtil.getScreenWidth(this)*475/640;
		}
		backgroundImage.setLayoutParams(lp2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myhosptal:
			// Logged-out users open MyHospitalActivity and logged-in users open AttenHospitalAty;
			// neither case goes to login.
			if(!isLoggedIn){
				startActivity(MyHospitalActivity.class, null);
			}else{
				startActivity(AttenHospitalAty.class,null);
			}
			break;
		case R.id.myrecord:
			showToast("暂未开通");
			break;
		case R.id.mydoctor:
			if(!isLoggedIn)
				startActivity(LoginActivity.class, null);
			else{
				startActivity(MyDoctorActivity.class,null);
			}
			break;
		case R.id.personalcenter:
			if(!isLoggedIn)
				startActivity(LoginActivity.class, null);
			else
			    startActivity(PersonCenterActivity.class, null);
			
			break;
		case R.id.myself:
			showToast("暂未开通");
			break;
		default:
			break;
		}
	}

}
