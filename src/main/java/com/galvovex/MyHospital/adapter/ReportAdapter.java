package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.entity.ReportList;

import java.util.List;

/**
 * Rows of the old report list: date and report name.
 */
public class ReportAdapter extends BaseAdapter {
    private Context context;
    private List<ReportList> list;

    public ReportAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReportList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        tv.setPadding(24, 24, 24, 24);
        ReportList report = list.get(position);
        tv.setText(report.getReportDate() + "  " + report.getReportList().getReportName());
        return tv;
    }
}
