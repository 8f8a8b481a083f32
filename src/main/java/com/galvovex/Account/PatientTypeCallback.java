/*
 * Makes the record picked in the chooser the current one. It copies the record's id, card and type
 * name into Common's static fields and closes the activity's dialog. Unlike ChangePatientCallback
 * it leaves Common.pCode and the saved "patientId" as they are. position must be a valid index of
 * list, and id is ignored.
 */
package com.galvovex.Account;

import com.galvovex.Frame.CallBack3;
import com.galvovex.entity.PatientListEntery;
import com.galvovex.zyb.Common;

import java.util.List;

/**
 * A record picked in PersonMsgActivity's record chooser becomes the current one.
 */
class PatientTypeCallback implements CallBack3 {
    private final PersonMsgActivity activity;
    private final List<PatientListEntery> list;

    PatientTypeCallback(PersonMsgActivity activity, List<PatientListEntery> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void callBack(int id, int position) {
        Common.patientId = list.get(position).getPatientId();
        Common.patientJzk = list.get(position).getUserJKK();
        Common.patientTypeName = list.get(position).getPatientTypeName();
        activity.dialog.dismiss();
    }
}
