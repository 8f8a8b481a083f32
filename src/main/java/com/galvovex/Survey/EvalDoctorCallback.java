package com.galvovex.Survey;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.zyb.ResponseCallback;

/**
 * The doctor rating was sent: say so and close DoctorMyActivity; a refusal frees the button again.
 */
class EvalDoctorCallback implements ResponseCallback {
	private final DoctorMyActivity activity;

	EvalDoctorCallback(DoctorMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showToast("医生点评已提交");
		activity.finish();
	}

	@Override
	public void onError(String errorMessage) {
		FailureUtil.setFailMsg(errorMessage);
		activity.submitView.setClickable(true);
	}
}
