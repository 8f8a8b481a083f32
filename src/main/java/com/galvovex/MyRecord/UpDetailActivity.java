/*
 * When the submit view is clicked, sends the trimmed title and date from two fields to the upload
 * address. Success toasts the server's message and closes the screen. Failure leaves the form open
 * for another try.
 */
package com.galvovex.MyRecord;

import android.view.View;
import android.widget.EditText;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload form of a record (title, date); UploadRecordActivity reloads its list on return.
 */
public class UpDetailActivity extends BaseActivity {
	/**
	 * Resolved once per activity instance, when the object is built.
	 */
	String uploadUrl = ApiUrlProvider.getInstance().getUrl("/emr/upload");
	EditText titleEdit, dateEdit;

	@Override
	protected void initView() {
		setContentView(R.layout.up_detail_aty);
		setTitleText("上传病历");
		titleEdit = (EditText) findViewById(R.id.et_title);
		dateEdit = (EditText) findViewById(R.id.et_date);
		// The activity itself is the listener, so clicks reach onClick below.
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submit) {
			Map<String, String> params = new HashMap<String, String>();
			// Empty fields are sent as empty strings, since no check is made here.
			params.put("title", titleEdit.getText().toString().trim());
			params.put("date", dateEdit.getText().toString().trim());
			sendRequestWithDialog(ReqCommon.class, uploadUrl, params, new ResponseCallback() {
				@Override
				public void onSuccess(Object result) {
					showToast(((ReqCommon) result).getMsg());
					finish();
				}

				@Override
				public void onError(String errorMessage) {
					FailureUtil.setFailMsg(errorMessage);
				}
			});
		}
	}
}
