package com.galvovex.MyHospital.main.doctor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull loads the next page while the server has more, else page 1 again. */
class TeamRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final DoctorTeamActivity activity;

    TeamRefreshListener(DoctorTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.hasMore) {
            activity.pageNo = 0;
        }
        activity.loadPage();
    }
}
