package com.galvovex.CheckSelf;

import android.view.ViewTreeObserver;

/**
 * Once MyselfActivity's layout is measured, takes its height and places the body button from it.
 */
class BodyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final MyselfActivity activity;

	BodyLayoutListener(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.screenHeight = activity.layout.getHeight();
		activity.setBodyTopMargin();
	}
}
