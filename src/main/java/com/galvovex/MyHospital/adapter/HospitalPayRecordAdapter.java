/*
 * Shows deposit payments as date, two spaces, then fee and 元, in popup selector rows.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.Payment;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Deposit payments: date and amount.
 */
public class HospitalPayRecordAdapter extends BaseListAdapter<Payment> {
    public HospitalPayRecordAdapter(Context context, List<Payment> list) {
        super(context);
        // There is no setter here, so the rows follow this list; to change them, change this list
        // and notify, or build a new adapter.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_common_selector, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getPayDate() + "  " + list.get(position).getFee() + " 元");
        return convertView;
    }
}
