/*
 * Lists each PatientTypeResult in an item_patient_type row, showing its getUserYBGRBH value.
 * setList replaces the data and redraws. Taps are caught on the text view, not on the whole row,
 * and report that view's id with the row position.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.entity.PatientTypeResult;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Medicare identities of one visit (their numbers). A tap on a row reports (view id, position) to CallBack3.
 */
public class PatientHisTypeListAdapter extends BaseListAdapter<PatientTypeResult> {
    private CallBack3 callBack;

    public PatientHisTypeListAdapter(Context context, CallBack3 callBack) {
        super(context);
        this.callBack = callBack;
    }

    public void setList(List<PatientTypeResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_type, parent, false);
        }
        TextView typeInfo = (TextView) convertView.findViewById(R.id.type_info);
        typeInfo.setText(list.get(position).getUserYBGRBH());
        // The listener is set again on every bind so a recycled view reports its current position
        // rather than the row it showed before. The callback must be non-null by then.
        typeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(v.getId(), position);
            }
        });
        return convertView;
    }
}
