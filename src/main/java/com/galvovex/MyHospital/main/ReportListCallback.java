/*
 * When a report query succeeds, stores the returned list in OldRecordFragment, hands it to the
 * adapter and shows the start date used. When it fails, passes the message to FailureUtil.
 */
package com.galvovex.MyHospital.main;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqReportList;
import com.galvovex.zyb.ResponseCallback;

/**
 * Reports from the picked date on replace OldRecordFragment's list.
 */
class ReportListCallback implements ResponseCallback {
	private final OldRecordFragment fragment;

	ReportListCallback(OldRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// Stored before the adapter call so the fragment's field and its adapter hold the same
		// list.
		fragment.reports = ((ReqReportList) result).getList();
		fragment.adapter.setData(fragment.reports);
		// Shows startDate only after a success, so a failed query leaves the previous date on
		// screen.
		fragment.timeView.setText(fragment.startDate);
	}

	@Override
	public void onError(String errorMessage) {
		FailureUtil.setFailMsg(errorMessage);
	}
}
