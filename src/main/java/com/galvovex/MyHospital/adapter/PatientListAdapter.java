/*
 * Shows each Patient's getPatientName in an item_patient_delete row with a delete button. The
 * button only passes the row position to OnDeleteListener.deleteRecord; removing the patient and
 * refreshing is left to that listener.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.Frame.OnDeleteListener;
import com.galvovex.entity.Patient;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Patient rows of the old patient manager: name and a delete button reported to OnDeleteListener.
 */
public class PatientListAdapter extends BaseListAdapter<Patient> {
    private OnDeleteListener listener;

    public PatientListAdapter(Context context, OnDeleteListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setData(List<Patient> list) {
        // Unlike the other setters in these adapters, this one does not call notifyDataSetChanged.
        // The caller must call it for the ListView to show the new list.
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_delete, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_patient_name)).setText(list.get(position).getPatientName());
        convertView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so after a removal the rows must
                // be rebound before the next tap.
                listener.deleteRecord(position);
            }
        });
        return convertView;
    }
}
