package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.entity.MedicineBean;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Discharge medicines: name, spec, dose and how to take it.
 */
public class HospitalOutPatientAdapter extends BaseAdapter {
    private Context context;
    private List<MedicineBean> datas;

    public HospitalOutPatientAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MedicineBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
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
        MedicineBean m = datas.get(position);
        ((TextView) convertView.findViewById(R.id.textview)).setText(m.getMedicineName() + " " + m.getSpec() + " "
                + m.getDosePerTime() + " " + m.getUsingMethod() + " " + m.getTakingTime() + " " + m.getDays() + "天");
        return convertView;
    }
}
