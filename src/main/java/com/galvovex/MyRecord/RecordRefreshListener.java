/*
 * Routes UploadRecordActivity's XListView callbacks: a pull calls loadRecords.
 */
package com.galvovex.MyRecord;

import me.maxwin.view.XListView;

/**
 * Pull-to-refresh of UploadRecordActivity's list reloads it (load-more is off).
 */
class RecordRefreshListener implements XListView.IXListViewListener {
    private final UploadRecordActivity activity;

    RecordRefreshListener(UploadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecords();
    }

    /**
     * Left empty, so a request for more rows does nothing.
     */
    @Override
    public void onLoadMore() {
    }
}
