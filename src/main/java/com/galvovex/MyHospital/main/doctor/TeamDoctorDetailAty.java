/*
 * Displays one doctor's profile from the "doctor" intent extra. initView looks up every view and
 * then bindData fills them, loading the photo with Glide and setting the text fields, some with
 * label prefixes.
 */
package com.galvovex.MyHospital.main.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.entity.DoctorList1;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>Title: TeamDoctorDetailAty</p>
 * <p>Description: 医生详情频道</p>
 */
public class TeamDoctorDetailAty extends BaseActivity {
	/**
	 * Set once at the start of initView; bindData dereferences it for every field, so it must be
	 * non-null by then.
	 */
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

	@Override
	protected void initView() {
		// Reads the extra with the untyped Bundle.get and casts it, so a wrong type fails here and
		// a missing extra fails later in bindData.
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
		// Must come after every view is assigned, since bindData uses them all.
		bindData();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 数据绑定
	 */
	private void bindData() {
		// The photo is loaded from the doctor's image URL into iconView, corners rounded by 10.
		Glide.with(this).load(doctor.getImage()).placeholder(R.drawable.doctor_icon).error(R.drawable.doctor_icon)
				.bitmapTransform(new RoundedCornersTransformation(this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(iconView);
		nameView.setText(doctor.getDocName());
		// Department and title get fixed Chinese labels and the other fields are shown raw; a null
		// value prints as "null" on the labelled lines.
		titleView.setText("科室：" + doctor.getDeptName());
		subtitleView.setText("职位：" + doctor.getTitle());
		specView.setText(doctor.getSpec());
		infoView.setText(doctor.getIntro());
		outcallView.setText(doctor.getOutDate());
		// The fee value is appended as-is with the yuan suffix, and no number formatting is
		// applied.
		feeView.setText(doctor.getFee() + "元");
		honorView.setText(doctor.getHonor());
	}
}
