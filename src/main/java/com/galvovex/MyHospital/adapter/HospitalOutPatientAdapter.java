/*
 * Lists discharge medicines in popup selector rows, one joined line per medicine; setDatas swaps
 * the list and redraws.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.MedicineBean;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Discharge medicines: name, spec, dose and how to take it.
 */
public class HospitalOutPatientAdapter extends BaseListAdapter<MedicineBean> {
    public HospitalOutPatientAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<MedicineBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_common_selector, parent, false);
        }
        // Name, spec, dose, method and taking time are joined by single spaces, and 天 is appended
        // to the day count, so days 7 ends the line with 7天.
        MedicineBean m = list.get(position);
        ((TextView) convertView.findViewById(R.id.textview)).setText(m.getMedicineName() + " " + m.getSpec() + " "
                + m.getDosePerTime() + " " + m.getUsingMethod() + " " + m.getTakingTime() + " " + m.getDays() + "天");
        return convertView;
    }
}
