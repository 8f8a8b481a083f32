/*
 * Handles the delete reply for UploadRecordActivity: the server's message is toasted and
 * loadRecords fetches the list again. An error goes only to FailureUtil.
 */
package com.galvovex.MyRecord;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.ResponseCallback;

/**
 * A record was deleted: say so and reload the list.
 */
class DeleteRecordCallback implements ResponseCallback {
    private final UploadRecordActivity activity;

    DeleteRecordCallback(UploadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a ReqCommon, or the cast throws.
        activity.showToast(((ReqCommon) result).getMsg());
        activity.loadRecords();
    }

    @Override
    public void onError(String errorMessage) {
        FailureUtil.setFailMsg(errorMessage);
    }
}
