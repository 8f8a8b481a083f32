/*
 * Lets the user rate a doctor and submit the rating. The doctor and department codes come from the
 * launching intent. A submit tap checks the service score, then the technique score, then the
 * comment text; the first one missing shows a toast and stops. When all three are present they are
 * posted to the evaluation endpoint and EvalDoctorCallback handles the reply.
 */
package com.galvovex.Survey;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.View.RatingStar;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseFragmentActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.Map;

public class DoctorMyActivity extends BaseFragmentActivity {
	LinearLayout topLayout, bottomLayout;
	TextView submitView;
	EditText commentEdit;
	String evalUrl = ApiUrlProvider.getInstance().getUrl("/survey/evalDoctor");
	RatingStar serviceStar, techStar;
	int serviceScore = 0, techScore = 0;
	// 医生编号
	String doctorCode, deptGuaCode;
	String evalContent;

	@Override
	protected void init() {
		setContentView(R.layout.survey_activity2);
		setHeaderTitle("医生点评");
		// getExtras() must not be null here; an absent key yields null, which is then sent as that
		// parameter's value.
		doctorCode = getIntent().getExtras().getString("doctorCode");
		deptGuaCode = getIntent().getExtras().getString("deptGuaCode");
		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(this);
		topLayout = (LinearLayout) findViewById(R.id.content);
		commentEdit = (EditText) findViewById(R.id.edit);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		serviceStar = (RatingStar) findViewById(R.id.star1);
		techStar = (RatingStar) findViewById(R.id.star2);
		serviceStar.setStr("服务态度");
		techStar.setStr("诊疗技术");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// A score of 0 is treated as not rated.
			serviceScore = serviceStar.getDefaultScore();
			if (serviceScore == 0) {
				showToast("服务态度未评价");
				break;
			}
			techScore = techStar.getDefaultScore();
			if (techScore == 0) {
				showToast("诊疗技术未评价");
				break;
			}
			String commont = commentEdit.getText().toString();
			// A comment made only of spaces is rejected like an empty one.
			if (commont == null || commont.trim().equals("")) {
				showToast("其他建议未评价");
				break;
			}
			evalContent = commont;
			initFields();
			break;

		default:
			break;
		}
	}

	private void initFields() {
		// Submit is made unclickable before sending so a second tap cannot post the same rating
		// twice.
		submitView.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("doctorCode", doctorCode);
		params.put("deptGuaCode", deptGuaCode);
		// Scores are sent as decimal strings, e.g. 4 becomes "4".
		params.put("serviceAttitude", serviceScore + "");
		params.put("techLevel", techScore + "");
		params.put("evalContent", evalContent);

		sendRequestWithDialog(ReqCommon.class, evalUrl, params, new EvalDoctorCallback(this));
	}
}
