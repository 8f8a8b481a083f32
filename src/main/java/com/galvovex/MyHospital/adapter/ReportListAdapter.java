package com.galvovex.MyHospital.adapter;

import android.content.Context;

/**
 * The history tab's rows: the same as ReportAdapter's.
 */
public class ReportListAdapter extends ReportAdapter {
    public ReportListAdapter(Context context) {
        super(context);
    }
}
