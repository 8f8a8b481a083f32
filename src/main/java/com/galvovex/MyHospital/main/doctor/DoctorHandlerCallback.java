package com.galvovex.MyHospital.main.doctor;

import android.os.Handler;
import android.os.Message;

/** Message 2 of TeamDoctorListAty: the new page is shown, so the pull label goes. */
class DoctorHandlerCallback implements Handler.Callback {
    private final TeamDoctorListAty activity;

    DoctorHandlerCallback(TeamDoctorListAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 2) {
            return false;
        }
        activity.listView.onRefreshComplete();
        return true;
    }
}
