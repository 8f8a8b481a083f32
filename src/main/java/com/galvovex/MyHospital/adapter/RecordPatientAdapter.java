/*
 * Lists RecordPatient names in CheckedTextViews whose check mirrors each entity's isChecked. The
 * adapter handles no taps, so the screen changes the flags and then calls setDatas so the check
 * moves.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.galvovex.entity.RecordPatient;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Patient filter rows: the name, checked when it is the current choice.
 */
public class RecordPatientAdapter extends BaseListAdapter<RecordPatient> {
    public RecordPatientAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<RecordPatient> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_patient, parent, false);
        }
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getName());
        // Set on every bind, both true and false, so a recycled view never keeps the check of the
        // row it showed before.
        tvName.setChecked(list.get(position).isChecked());
        return convertView;
    }
}
