package com.galvovex.zyb;

import android.view.View;

/**
 * Back-button handler set by setHeaderTitle; only head_back closes the activity.
 */
class BaseFragmentActivity$onclickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;

	BaseFragmentActivity$onclickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			activity.closeActivity();
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
}
