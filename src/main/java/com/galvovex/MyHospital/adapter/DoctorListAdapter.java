/*
 * Fills ListView rows of the older doctor list with a single text of name and title separated by
 * two spaces; setData replaces the list reference and redraws.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.DoctorList1;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * List rows of the old doctor list: name and title.
 */
public class DoctorListAdapter extends BaseListAdapter<DoctorList1> {
    public DoctorListAdapter(Context context) {
        super(context);
    }

    public void setData(List<DoctorList1> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false);
        }
        DoctorList1 doctor = list.get(position);
        ((TextView) convertView).setText(doctor.getDocName() + "  " + doctor.getTitle());
        return convertView;
    }
}
