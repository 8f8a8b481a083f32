package com.galvovex.Survey;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.zyb.ResponseCallback;

/**
 * The survey was saved: say so and close SurveyActivity1; a refusal frees the button again.
 */
class SurveySaveCallback implements ResponseCallback {
	private final SurveyActivity1 activity;

	SurveySaveCallback(SurveyActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showToast("满意调查已提交");
		activity.finish();
	}

	@Override
	public void onError(String errorMessage) {
		FailureUtil.setFailMsg(errorMessage);
		activity.submitView.setClickable(true);
	}
}
