/*
 * Fills item_queue rows from RealList entries: the room as the title, the department, the doctor's
 * name and title, the number the room is calling now, and the patient's own queue number, the last
 * two behind fixed labels. setList replaces the data and redraws. The rows take no taps.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.RealList;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Live call rows (item_queue): room, department, doctor, the number the room calls now and the patient's own.
 */
public class RealAdapter extends BaseListAdapter<RealList> {
    public RealAdapter(Context context) {
        super(context);
    }

    public void setList(List<RealList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_queue, parent, false);
        }
        RealList e = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(e.getDiagnostRoom());
        ((TextView) convertView.findViewById(R.id.tv_department)).setText(e.getOpDepartment());
        ((TextView) convertView.findViewById(R.id.tv_doctor)).setText(e.getDoctorName() + " " + e.getDoctorTitle());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("当前叫号：" + e.getRecentQueueSeqNo());
        ((TextView) convertView.findViewById(R.id.tv_wait)).setText("您的排队号：" + e.getQueueSeqNo());
        return convertView;
    }
}
