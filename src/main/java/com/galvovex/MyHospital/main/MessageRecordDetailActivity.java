/*
 * Shows the detail of one pushed message. init binds the title, content and time views and the
 * confirm button, then loadDetail requests the message by the idFlag extra. MessageDetailCallback
 * receives the reply along with this activity. The confirm button only closes the screen.
 */
package com.galvovex.MyHospital.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.entity.MessageRecordDetail;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.Map;

public class MessageRecordDetailActivity extends BaseActivity {

	/**
	 * Static, so the URL is resolved once when the class loads and shared by every instance.
	 */
	private static final String detailUrl = ApiUrlProvider.getInstance()
			.getUrl("/api/push/pushDetail");

	TextView titleText;
	TextView contentText;
	TextView timeText;
	Button sureButton;
	LinearLayout layout;

	@Override
	protected void init() {
		setContentView(R.layout.message_record_detail_activity);
		setHeaderTitle("\u6d88\u606f\u8be6\u60c5");
		titleText = (TextView) findViewById(R.id.message_record_title);
		contentText = (TextView) findViewById(R.id.message_record_content);
		timeText = (TextView) findViewById(R.id.message_record_time);
		sureButton = (Button) findViewById(R.id.message_record_sure);
		sureButton.setOnClickListener(this);
		layout = (LinearLayout) findViewById(R.id.message_layout);
		loadDetail();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.message_record_sure:
			closeActivity();
			break;
		default:
			break;
		}
	}

	private void loadDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// getExtras() must not be null here; an intent started without extras throws
		// NullPointerException during init.
		params.put("idFlag", getIntent().getExtras().getString("idFlag"));
		sendRequest(MessageRecordDetail.class, detailUrl,
				params, new MessageDetailCallback(this));
	}

}
