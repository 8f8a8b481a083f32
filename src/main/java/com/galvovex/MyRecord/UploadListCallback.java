/*
 * Receives the record list for UploadRecordActivity and ends the list's refresh state on success
 * and on error alike, so a failed load also ends the pull.
 */
package com.galvovex.MyRecord;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqRecord;
import com.galvovex.zyb.ResponseCallback;

/**
 * The uploaded records arrived: show them and end the refresh.
 */
class UploadListCallback implements ResponseCallback {
    private final UploadRecordActivity activity;

    UploadListCallback(UploadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The same list object is stored on the activity and, through setList, in the adapter.
        activity.records = ((ReqRecord) result).getList();
        activity.adapter.setList(activity.records);
        activity.listView.stopRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        FailureUtil.setFailMsg(errorMessage);
        activity.listView.stopRefresh();
    }
}
