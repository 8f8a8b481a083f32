package com.galvovex.MyHospital.main;

import android.webkit.WebViewClient;

/**
 * Links of a report open inside CheckRecordInfoAty's WebView.
 */
class ReportWebViewClient extends WebViewClient {
	ReportWebViewClient(CheckRecordInfoAty activity) {
	}
}
