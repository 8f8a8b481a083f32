/*
 * Lists expert search results in ListView rows that reuse the doctor row layout; setList swaps the
 * list and redraws.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.ExpertList;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Expert search rows (old expert list): the doctor's name and department.
 */
public class ExpertAdapter extends BaseListAdapter<ExpertList> {
    public ExpertAdapter(Context context) {
        super(context);
    }

    public void setList(List<ExpertList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only the name and department views are filled; the title and speciality views of
            // item_doctor keep what the layout holds.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(list.get(position).getDoctorName());
        ((TextView) convertView.findViewById(R.id.tv_doctor_dept)).setText(list.get(position).getDeptName());
        return convertView;
    }
}
