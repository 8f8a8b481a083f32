package com.galvovex.MyHospital.main.doctor;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.entity.ReqDoctorList1;

/** The page's reply goes to the list; on failure the page number goes back and the message shows. */
class DoctorListCallback implements AsynCallBack<ReqDoctorList1> {
    private final TeamDoctorListAty activity;

    DoctorListCallback(TeamDoctorListAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsonSuccess(ReqDoctorList1 req) {
        activity.onDataLoaded(req);
        return true;
    }

    @Override
    public void onFailure(ReqDoctorList1 req, Exception e, String errorNo, String strMsg) {
        activity.pageNo--;
        activity.listView.onRefreshComplete();
        activity.showToast(strMsg);
    }
}
