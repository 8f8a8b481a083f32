/*
 * Calls OldRecordFragment.showReports when message 0 arrives and ignores every other code.
 */
package com.galvovex.MyHospital.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0: OldRecordFragment's views are set, show its reports.
 */
class ReportHandler extends Handler {
	private final OldRecordFragment fragment;

	ReportHandler(OldRecordFragment fragment) {
		// Bound to the main looper, so a message sent from any thread still runs showReports on
		// the UI thread.
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.showReports();
		}
	}
}
