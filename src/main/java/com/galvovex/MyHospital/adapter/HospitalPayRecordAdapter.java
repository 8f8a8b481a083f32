package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.entity.Payment;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Deposit payments: date and amount.
 */
public class HospitalPayRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Payment> list;

    public HospitalPayRecordAdapter(Context context, List<Payment> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_common_selector, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getPayDate() + "  " + list.get(position).getFee() + " 元");
        return convertView;
    }
}
