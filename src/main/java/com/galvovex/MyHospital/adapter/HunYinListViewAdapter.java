/*
 * Shows marital status choices from a raw list typed Object; getView reads each entry as a Map.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the marital-status picker: each entry is a map with "name".
 */
public class HunYinListViewAdapter extends BaseListAdapter<Object> {
    public HunYinListViewAdapter(Context context) {
        super(context);
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every entry must be a Map or the cast below throws ClassCastException; a missing
            // "name" key shows as the text null through String.valueOf.
            convertView = LayoutInflater.from(context).inflate(R.layout.data_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.hospital_item_data)).setText(String.valueOf(((Map) list.get(position)).get("name")));
        return convertView;
    }
}
