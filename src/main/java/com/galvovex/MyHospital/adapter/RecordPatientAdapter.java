package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.galvovex.entity.RecordPatient;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Patient filter rows: the name, checked when it is the current choice.
 */
public class RecordPatientAdapter extends BaseAdapter {
    private Context context;
    private List<RecordPatient> list;

    public RecordPatientAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<RecordPatient> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_patient, parent, false);
        }
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getName());
        tvName.setChecked(list.get(position).isChecked());
        return convertView;
    }
}
