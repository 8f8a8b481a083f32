/*
 * Shows one department's introduction and features, taken from the serializable "dept" extra, and
 * opens that department's doctor list when its button is pressed.
 */
package com.galvovex.MyHospital.main.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.entity.OfficeList1;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * <p>Title: DoctorDetailActivity</p>
 * <p>Description: 科室详情页</p>
 */
public class DoctorDetailActivity extends BaseActivity {

	Button entranceButton;
	TextView introView;
	TextView featureView;
	OfficeList1 office;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entrance:
			Bundle bundle = new Bundle();
			// Only the department code is passed on, and TeamDoctorListAty reads it back under the
			// same "deptCode" key.
			bundle.putString("deptCode", office.getDeptCode());
			openActivity(TeamDoctorListAty.class, bundle);
			break;
		}
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		// The "dept" extra must be present and must be an OfficeList1, because initView
		// dereferences it straight away for the title and both texts.
		office = (OfficeList1) intent.getExtras().getSerializable("dept");
		setContentView(R.layout.office_detail_aty);
		setTitleText(office.getDeptName());
		entranceButton = (Button) findViewById(R.id.entrance);
		introView = (TextView) findViewById(R.id.intro);
		featureView = (TextView) findViewById(R.id.feature);
		entranceButton.setOnClickListener(this);
		introView.setText(office.getIntro());
		featureView.setText(office.getFeature());
	}

}
