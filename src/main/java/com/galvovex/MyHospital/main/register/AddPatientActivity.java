/*
 * Collects a new patient's mobile, name, ID number, gender and default flag, checks them in order
 * and posts them to the add-patient endpoint. The reply may carry several visit records for that
 * person. A single record is taken at once, while several open a picker that cannot be cancelled.
 * In both cases the chosen patientId and userJkk go into AppConfig, the patientId is saved to
 * shared preferences, and the page closes. Gender and the default flag are fields set by the click
 * and checkbox listeners, so submit reads whatever they hold when the button is tapped.
 */
package com.galvovex.MyHospital.main.register;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.Frame.DensityUtil;
import com.galvovex.Frame.ItemClickCallBack;
import com.galvovex.Frame.SharedPrefsHelper;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.App;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPatientActivity extends BaseActivity {

	EditText phoneEdit;
	EditText nameEdit;
	EditText idNoEdit;
	CheckBox defaultCheck;
	
	ImageView genderRadio1;
	ImageView genderRadio2;
	
	Button submitButton;
	
	String patientName;
	String idNo;
	String mobile;
	/**
	 * onClick writes only "1" or "2" here, and the first option starts out selected.
	 */
	String gender = "1";
	/**
	 * "2" while the default box is unchecked and "1" once it is checked.
	 */
	String defaultFlag = "2";

	String addPatientUrl = ApiUrlProvider.getInstance().getUrl("/patient/add");
	AlertDialog patientDialog;
	
	private PatientTypeListAdapter typeAdapter;
	
	@Override
	protected void initView() {
		setContentView(R.layout.add_patient_activity);
		setTitleText("添加就诊人");

		phoneEdit = (EditText) findViewById(R.id.right3);
		nameEdit = (EditText) findViewById(R.id.right1);
		idNoEdit = (EditText) findViewById(R.id.right4);
		defaultCheck = (CheckBox) findViewById(R.id.default_check);
		submitButton = (Button) findViewById(R.id.register_submit);
		
		genderRadio1 = (ImageView) findViewById(R.id.radio1);
		genderRadio2 = (ImageView) findViewById(R.id.radio2);

		// The page itself is the click handler, and onClick routes each tap by view id.
		genderRadio1.setOnClickListener(this);
		genderRadio2.setOnClickListener(this);
		
		defaultCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				defaultFlag = isChecked ? "1" : "2";
			}
		});
		
		submitButton.setOnClickListener(this);
	}

	private void submit() {
		mobile = phoneEdit.getText().toString().trim();
		patientName = nameEdit.getText().toString().trim();
		idNo = idNoEdit.getText().toString().trim();
		
        // Checks run in this order: mobile, name, ID number, gender. The first failure focuses its
        // field where there is one, shows a toast and sends nothing.
        if (!DensityUtil.isMobile(mobile)) {
        	phoneEdit.requestFocus();
        	showToast("电话号码不正确");
			return;
		}
        if (DensityUtil.isEmpty(patientName)) {
        	nameEdit.requestFocus();
        	showToast("名字不能为空");
			return;
		}
        if (DensityUtil.isEmpty(idNo)) {
        	idNoEdit.requestFocus();
        	showToast("身份证不能为空");
			return;
		}
        if (DensityUtil.isEmpty(gender)) {
        	showToast("请选择性别");
			return;
		}
        

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("name", patientName);
		params.put("idNo", idNo);
		params.put("gender", gender);
		params.put("defaultFlag", defaultFlag);
		request(ReqCommon.class, addPatientUrl, params, new AsynCallBack<ReqCommon>() {

			@Override
			public boolean onJsonSuccess(ReqCommon t) {
				return handleAddResult(t);
			}

			@Override
			public void onFailure(ReqCommon t, Exception e, String errorNo, String strMsg) {
				// strMsg is appended as given, so a null message shows as the text "null".
				showToast("添加就诊人失败：" + strMsg);
			}
		});
	}
	
	final boolean handleAddResult(ReqCommon common) {
		// A null reply or an empty record list returns without touching AppConfig, so the page
		// stays open.
		if (common == null) {
			return true;
		}
		List<PatientListEntity> patientLists = common.getPatientList();
		if (patientLists == null || patientLists.size() <= 0) {
			return true;
		}
		// 就诊人记录多余就诊人个数，弹出 选择对话框让用户选择需要的类型
		if (patientLists.size()==1) {
			// With exactly one record it is adopted directly. AppConfig and the saved preference
			// get the same patientId, and then the page closes.
			AppConfig.patientId = patientLists.get(0).getPatientId();
			AppConfig.userJkk = patientLists.get(0).getUserJKK();
			SharedPrefsHelper.getInstance(getApplicationContext()).save("patientId", patientLists.get(0).getPatientId());
			closePage();
		} else {
			showPatientTypeDialog(patientLists, common.getPatientName());
		}
		
		return true;
	}

	private void showPatientTypeDialog(final List<PatientListEntity> patientLists, String patientName) {
		
		View view = LayoutInflater.from(AddPatientActivity.this).inflate(
				R.layout.dialog_patienttype, null);

		ListView listView = (ListView) view.findViewById(R.id.type_list);
		TextView title = (TextView) view.findViewById(R.id.patient_type);
		title.setText("请选择患者就诊记录("+patientName+")");
		
		AlertDialog.Builder builder = null;
		// The Holo light theme exists from API 11, so older versions fall back to the builder's
		// default theme.
		if (App.sdkVersion > 10) {
			builder = new AlertDialog.Builder(AddPatientActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(AddPatientActivity.this);
		}
		// Back and outside taps are both disabled, so the dialog ends only through a row tap.
		builder.setCancelable(false);

		patientDialog = builder.setView(view).create();
		patientDialog.setCanceledOnTouchOutside(false);

		typeAdapter = new PatientTypeListAdapter(AddPatientActivity.this, new ItemClickCallBack() {
			
			@Override
			public void click(int position, View v) {
				int id = v.getId();
				switch (id) {
				case R.id.type_info:
					// position is the row in the dialog list, which is backed by patientLists, so
					// it indexes that list directly.
					patientDialog.cancel();
					AppConfig.patientId = patientLists.get(position).getPatientId();
					AppConfig.userJkk = patientLists.get(position).getUserJKK();
					SharedPrefsHelper.getInstance(getApplicationContext()).save("patientId", patientLists.get(position).getPatientId());
					closePage();
					break;
				}
				
			}
		});

		typeAdapter.setData(patientLists);

		listView.setAdapter(typeAdapter);

		patientDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio1:
			// The two images act as one radio group: pressing one shows it as pressed and resets
			// the other.
			genderRadio1.setImageResource(R.drawable.radiobutton_press);
			genderRadio2.setImageResource(R.drawable.radiobutton_normal);
			gender = "1";
			break;
			
		case R.id.radio2:
			genderRadio1.setImageResource(R.drawable.radiobutton_normal);
			genderRadio2.setImageResource(R.drawable.radiobutton_press);
			gender = "2";
			break;
			
		case R.id.register_submit:
			submit();
			break;

		default:
			break;
		}
	}

}
