/*
 * Forwards clicks to the held activity's sendVerifyCode, which requests a verification code.
 */
package com.galvovex.MyHospital.main;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	PrescriptionDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.sendVerifyCode();
	}
}
