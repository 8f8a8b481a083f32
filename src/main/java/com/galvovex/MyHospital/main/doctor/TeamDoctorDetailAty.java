package com.galvovex.MyHospital.main.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.galvovex.entity.DoctorList1;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * <p>Title: TeamDoctorDetailAty</p>
 * <p>Description: 医生详情频道</p>
 */
public class TeamDoctorDetailAty extends BaseActivity {
	DoctorList1 doctor;
	// 信息视图
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView nameView;
	TextView specView;
	TextView infoView;
	TextView outcallView;
	TextView feeView;
	TextView honorView;
	// 图片加载器
	private com.c.a.b.f imageLoader;
	private d_2 displayOptions;

	@Override
	protected void initView() {
		// The "doctor" extra must hold a DoctorList1. bindData() dereferences it without a null
		// check.
		doctor = (DoctorList1) getIntent().getExtras().get("doctor");
		setContentView(R.layout.doctor_detail_activity);
		setTitleText("医生介绍");
		// 信息视图
		iconView = (ImageView) findViewById(R.id.item_icon);
		titleView = (TextView) findViewById(R.id.item_title);
		subtitleView = (TextView) findViewById(R.id.item_subtitle);
		nameView = (TextView) findViewById(R.id.item_name);
		specView = (TextView) findViewById(R.id.item_spec);
		infoView = (TextView) findViewById(R.id.item_info);
		outcallView = (TextView) findViewById(R.id.item_outcall);
		feeView = (TextView) findViewById(R.id.item_fee);
		honorView = (TextView) findViewById(R.id.item_honor);
		// 图片加载器
		imageLoader = com.c.a.b.f.a();
		displayOptions = new e_2().a(R.drawable.doctor_icon).b(R.drawable.doctor_icon)
				.c(R.drawable.doctor_icon).a().b().a(new com.c.a.b.c.c(10)).c();
		// Must come after every view and the image loader are assigned, since bindData uses them
		// all.
		bindData();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 数据绑定
	 */
	private void bindData() {
		// The photo is loaded from the doctor's image URL into iconView using displayOptions.
		imageLoader.a(doctor.getImage(), iconView, displayOptions);
		nameView.setText(doctor.getDocName());
		titleView.setText("科室：" + doctor.getDeptName());
		subtitleView.setText("职位：" + doctor.getTitle());
		specView.setText(doctor.getSpec());
		infoView.setText(doctor.getIntro());
		outcallView.setText(doctor.getOutDate());
		// The fee is shown with a yuan suffix, for example 15 becomes "15元".
		feeView.setText(doctor.getFee() + "元");
		honorView.setText(doctor.getHonor());
	}
}
