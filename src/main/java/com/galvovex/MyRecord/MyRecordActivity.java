/*
 * Shows the "my records" menu screen and registers both row layouts for clicks, but only the
 * upload row opens another screen (UploadRecordActivity).
 */
package com.galvovex.MyRecord;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class MyRecordActivity extends BaseActivity{
	RelativeLayout attenRecordLayout,uploadRecordLayout;
	@Override
	protected void initView() {
		setContentView(R.layout.myrecord_activity);
		setTitleText("我的病历");
		attenRecordLayout=(RelativeLayout) findViewById(R.id.atten_record);
		uploadRecordLayout=(RelativeLayout) findViewById(R.id.record_upload);
		attenRecordLayout.setOnClickListener(this);
		uploadRecordLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A click on the atten_record row falls through to default and does nothing.
		switch (v.getId()) {
		case R.id.record_upload:
			openActivity(UploadRecordActivity.class, null);
			break;

		default:
			break;
		}
	}

}
