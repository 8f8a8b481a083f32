package com.galvovex.MyHospital.main;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqHtml;
import com.galvovex.zyb.ResponseCallback;

/**
 * The report's HTML goes into CheckRecordInfoAty's WebView; a refused service password
 * (codes 21/22) asks for it again.
 */
class ReportLoadCallback implements ResponseCallback {
	private final CheckRecordInfoAty activity;

	ReportLoadCallback(CheckRecordInfoAty activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.webView.loadDataWithBaseURL(null, ((ReqHtml) result).getReport(), "text/html", "utf-8", null);
	}

	@Override
	public void onError(String errorMessage) {
		if (errorMessage != null && (errorMessage.startsWith("21&") || errorMessage.startsWith("22&"))) {
			activity.showPasswordDialog();
		} else {
			FailureUtil.setFailMsg(errorMessage);
		}
	}
}
