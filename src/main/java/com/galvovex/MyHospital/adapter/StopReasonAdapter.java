/*
 * Fills item_stop_reason rows from Stop entries: the doctor name and department joined by two
 * spaces, the stop date, and the reason. setData replaces the whole list and redraws. The rows
 * take no taps.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.Stop;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Rows of the stop notices: doctor and department, date, reason.
 */
public class StopReasonAdapter extends BaseListAdapter<Stop> {
    public StopReasonAdapter(Context context) {
        super(context);
    }

    public void setData(List<Stop> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stop_reason, parent, false);
        }
        Stop stop = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_doctor)).setText(stop.getDoctorName() + "  " + stop.getDeptName());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(stop.getStopDate());
        ((TextView) convertView.findViewById(R.id.tv_reason)).setText(stop.getReason());
        return convertView;
    }
}
