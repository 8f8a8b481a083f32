/*
 * Stores the patient-list reply in PersonMsgActivity.patients and hands the same list to its
 * adapter. Row positions therefore index both. Errors go to FailureUtil.
 */
package com.galvovex.Account;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqPatients;
import com.galvovex.zyb.ResponseCallback;

/**
 * PersonMsgActivity's patient list reply: kept in the screen and shown.
 */
class PatientListCallback implements ResponseCallback {
    private final PersonMsgActivity activity;

    PatientListCallback(PersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Replaces the list as a whole, so later position lookups in ChangePatientCallback read
        // this new list.
        activity.patients = ((ReqPatients) result).getPatientList();
        activity.adapter.setDatas(activity.patients);
    }

    @Override
    public void onError(String error) {
        FailureUtil.setFailMsg(error);
    }
}
