/*
 * Turns the survey reply into pager pages. Each question becomes a Page appended to
 * SurveyActivity's pageFragments, and then the pager adapter is told once that its count changed.
 */
package com.galvovex.Survey;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqSurvey;
import com.galvovex.entity.SurveyList;
import com.galvovex.zyb.ResponseCallback;

/**
 * The survey arrived: one page per question of SurveyActivity.
 */
class SurveyLoadCallback implements ResponseCallback {
	private final SurveyActivity activity;

	SurveyLoadCallback(SurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.surveys = ((ReqSurvey) result).getList();
		// Pages are appended, in question order, to whatever pageFragments already holds.
		for (SurveyList question : activity.surveys) {
			activity.pageFragments.add(SurveyPagerAdapter.Page.of(question.getQuestion()));
		}
		activity.pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String errorMessage) {
		FailureUtil.setFailMsg(errorMessage);
	}
}
