/*
 * Shows one survey passed in through the intent as "survey" and lets the user rate and submit it.
 * Every question except the last becomes a RatingStar; the last entry is the free-text suggestion
 * shown in the edit box. On submit, each star's score and the comment are written back into the
 * question list, which is sent as JSON with the survey id. Back and close both show a confirmation
 * dialog, which is built on first use and reused after that.
 */
package com.galvovex.Survey;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.galvovex.Frame.DensityUtil;
import com.galvovex.View.RatingStar;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqSurvey;
import com.galvovex.entity.SurveyList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseFragmentActivity;
import com.galvovex.zyb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyActivity1 extends BaseFragmentActivity {
	LinearLayout questionContainer, bottomLayout;
	TextView submitView, titleView;
	EditText commentEdit;
	String saveUrl = ApiUrlProvider.getInstance().getUrl("/survey/save");
	String surveyId;
	ReqSurvey survey;
	List<SurveyList> questions;
	String comment;
	private AlertDialog exitDialog;

	@Override
	protected void init() {
		setContentView(R.layout.survey_activity1);
		setHeaderTitle("满意度调查");
		// The extra must be a ReqSurvey, and its list must have at least one entry, or the
		// size()-1 index below fails.
		survey = (ReqSurvey) getIntent().getExtras().get("survey");
		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(this);
		questionContainer = (LinearLayout) findViewById(R.id.content);
		titleView = (TextView) findViewById(R.id.survey_title);
		commentEdit = (EditText) findViewById(R.id.edit);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		questions = survey.getList();
		// the last entry holds the free-text suggestion
		commentEdit.setText(questions.get(questions.size() - 1).getResult());
		bottomLayout.setVisibility(View.VISIBLE);
		surveyId = survey.getSurveyId();

		titleView.setText(survey.getTitle());
		// One LayoutParams object with a 10dp bottom margin, converted to pixels, is shared by all
		// the stars.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.bottomMargin = DensityUtil.dip2px(this, 10);
		// With 5 entries this adds 4 stars, tagged 0 to 3, and leaves entry 4 for the comment.
		for (int i = 0; i < questions.size() - 1; i++) {
			RatingStar star = new RatingStar(this);
			star.setTag(i);
			star.setLayoutParams(params);
			String score = questions.get(i).getResult();
			int scone = 0;
			// A null or empty saved result shows as 0, which means unrated. Non-numeric text
			// throws NumberFormatException.
			if (!(score == null || "".equals(score))) {
				scone = Integer.parseInt(score);
			}
			star.setScore(scone);
			String str = questions.get(i).getQuestion();
			star.setStr(str);
			questionContainer.addView(star);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// This assumes the container holds only the stars, in question order, so child i
			// matches question i. Any other child would fail the cast.
			for (int i = 0; i < questionContainer.getChildCount(); i++) {
				RatingStar star = (RatingStar) questionContainer.getChildAt(i);
				if (star.getDefaultScore() == 0) {
					// The label is stripped of the full-width colon, so "服务态度：" gives the toast
					// "服务态度未评价".
					showToast(star.getStr().replace("：", "").trim() + "未评价");
					return;
				}
				// Scores are stored as each star passes the check. If a later star is unrated, the
				// return leaves the earlier scores already updated in questions.
				questions.get(i).setResult(star.getDefaultScore() + "");
			}
			String commont = commentEdit.getText().toString();
			if (commont == null || commont.trim().equals("")) {
				showToast("其他建议未评价");
				return;
			}
			comment = commont;
			// The last entry carries the comment, matching how the edit box was filled in init.
			questions.get(questions.size() - 1).setResult(comment);
			submitSurvey();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds and shows the exit confirmation. The positive button finishes the activity; the
	 * negative one only dismisses the dialog.
	 */
	private void initFields() {
		String message = "是否放弃此次满意度调查";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SurveyActivity1.this.finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		exitDialog = builder.create();
		exitDialog.show();
	}

	private void submitSurvey() {
		// Submit is made unclickable before the request so repeated taps cannot send the survey
		// twice.
		submitView.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("surveyId", surveyId);
		Gson gson = new Gson();
		// The whole list is serialized into the "list" parameter, including the comment entry.
		String s = gson.toJson(questions);
		params.put("list", s);
		sendRequestWithDialog(ReqCommon.class, saveUrl, params, new SurveySaveCallback(this));
	}

	@Override
	public void closeActivity() {
		// After the first call the same dialog instance is shown again instead of being rebuilt.
		if (exitDialog != null) {
			exitDialog.show();
		} else {
			initFields();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never closes the screen directly; it only goes through the
		// confirmation dialog.
		if (exitDialog != null) {
			exitDialog.show();
		} else {
			initFields();
		}
	}
}
