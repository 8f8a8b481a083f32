/*
 * Requests one record from the detail address by the id extra and fills the title and date views
 * from the reply. An error goes to FailureUtil and leaves the views as laid out.
 */
package com.galvovex.MyRecord;

import android.view.View;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.RecordList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One uploaded record, by the "id" extra.
 */
public class ViewRecordActivity extends BaseActivity {
	String uploadDetailUrl = ApiUrlProvider.getInstance().getUrl("/emr/uploadDetail");

	@Override
	protected void initView() {
		setContentView(R.layout.view_record_aty);
		setTitleText("病历详情");
		final TextView title = (TextView) findViewById(R.id.tv_title);
		final TextView date = (TextView) findViewById(R.id.tv_date);
		Map<String, String> params = new HashMap<String, String>();
		// The intent must carry extras, because getExtras() is dereferenced directly.
		params.put("id", getIntent().getExtras().getString("id"));
		// The views are final locals so the anonymous callback can set them.
		sendRequest(RecordList.class, uploadDetailUrl, params, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				title.setText(((RecordList) result).getTitle());
				date.setText(((RecordList) result).getDate());
			}

			@Override
			public void onError(String errorMessage) {
				FailureUtil.setFailMsg(errorMessage);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}
