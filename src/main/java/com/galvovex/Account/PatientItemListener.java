package com.galvovex.Account;

import com.galvovex.Frame.CallBack3;

/**
 * A patient row's record button in PersonMsgActivity: fetch that patient's visit records.
 */
class PatientItemListener implements CallBack3 {
    private final PersonMsgActivity activity;

    PatientItemListener(PersonMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(int id, int position) {
        activity.selectPatient(position);
    }
}
