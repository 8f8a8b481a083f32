/*
 * Rejects an empty or whitespace-only verification code with a prompt; otherwise it creates the
 * clinic-fee payment order through payClinic.
 */
package com.galvovex.MyHospital.main;

import android.view.View;

class VerifyConfirmClickListener implements View.OnClickListener {
	PrescriptionDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.verifyCodeInput.getText() == null || "".equals(activity.verifyCodeInput.getText().toString().trim())) {
			activity.showMessage("请输入验证码");
		} else {
			// 生成订单
			activity.payClinic();
		}
	}
}
