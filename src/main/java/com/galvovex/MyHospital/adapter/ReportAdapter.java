/*
 * Shows each ReportList as a plain TextView built in code, with no layout file. Its text is the
 * report date, two spaces, and the name from the nested report record. setData replaces the list
 * and redraws.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.ReportList;
import com.galvovex.zyb.BaseListAdapter;

import java.util.List;

/**
 * Rows of the old report list: date and report name.
 */
public class ReportAdapter extends BaseListAdapter<ReportList> {
    public ReportAdapter(Context context) {
        super(context);
    }

    public void setData(List<ReportList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews, so any view recycled to
        // it is one.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // setPadding takes pixels, so these 24s are not scaled by screen density.
        tv.setPadding(24, 24, 24, 24);
        ReportList report = list.get(position);
        tv.setText(report.getReportDate() + "  " + report.getReportList().getReportName());
        return tv;
    }
}
