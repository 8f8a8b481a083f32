package com.galvovex.MyHospital.main.doctor;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.entity.ReqOfficeList1;

/** The page's reply goes to the list; on failure the page number goes back and the message shows. */
class OfficeListCallback implements AsynCallBack<ReqOfficeList1> {
    private final DoctorTeamActivity activity;

    OfficeListCallback(DoctorTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsonSuccess(ReqOfficeList1 req) {
        activity.onDataLoaded(req);
        return true;
    }

    @Override
    public void onFailure(ReqOfficeList1 req, Exception e, String errorNo, String strMsg) {
        activity.pageNo--;
        activity.listView.onRefreshComplete();
        activity.showToast(strMsg);
    }
}
