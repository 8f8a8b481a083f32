/*
 * Keeps CheckRecordActivity's tab state in step with its ViewPager. Each page selection sets
 * isNowTab and shows exactly one of the two underlines. Scroll callbacks are ignored.
 */
package com.galvovex.MyHospital.main;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tab underline of CheckRecordActivity follows the page: 0 current records, 1 history.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final CheckRecordActivity activity;

	PageChangeListener(CheckRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Any page other than 0 counts as history; for example, page 1 sets isNowTab to false and
		// shows historyLine.
		activity.isNowTab = position == 0;
		// INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift
		// when switching.
		activity.nowLine.setVisibility(activity.isNowTab ? View.VISIBLE : View.INVISIBLE);
		activity.historyLine.setVisibility(activity.isNowTab ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
