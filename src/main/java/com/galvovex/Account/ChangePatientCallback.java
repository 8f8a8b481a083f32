/*
 * Handles the reply to a visit-record fetch for one row of PersonMsgActivity's patient list. On a
 * non-empty reply the first record becomes the current one. Its patient id, card and type name go
 * into Common's static fields, together with the row's pcode. The id is also saved in shared
 * preferences under "patientId", and a toast names the new patient. A null or empty reply only
 * shows a toast and leaves the current patient as it was. Errors go to FailureUtil.
 */
package com.galvovex.Account;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.ResponseCallback;

import java.util.List;

/**
 * The visit records of the patient at {@code position} in PersonMsgActivity: its first record becomes the current one.
 */
class ChangePatientCallback implements ResponseCallback {
    private final PersonMsgActivity activity;
    private final int position;

    ChangePatientCallback(PersonMsgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        List<PatientListEntity> records = ((ReqCommon) result).getPatientList();
        if (records == null || records.isEmpty()) {
            activity.showToast("该就诊人暂无就诊记录");
            return;
        }
        PatientListEntity record = records.get(0);
        // position indexes activity.patients as it stands when this reply arrives, not as it stood
        // when the request was made.
        Common.pCode = activity.patients.get(position).getPcode();
        Common.patientId = record.getPatientId();
        Common.patientJzk = record.getUserJKK();
        Common.patientTypeName = record.getPatientTypeName();
        SharedPreferenceManager.instance(activity).setString("patientId", record.getPatientId());
        activity.showToast("已切换为" + activity.patients.get(position).getPname() + "(" + record.getPatientTypeName() + ")");
    }

    @Override
    public void onError(String error) {
        FailureUtil.setFailMsg(error);
    }
}
