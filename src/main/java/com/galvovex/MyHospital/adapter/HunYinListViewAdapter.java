package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.zyb.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the marital-status picker: each entry is a map with "name".
 */
public class HunYinListViewAdapter extends BaseAdapter {
    private final Context context;
    private List list;

    public HunYinListViewAdapter(Context context) {
        this.context = context;
    }

    public void setList(List list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.data_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.hospital_item_data)).setText(String.valueOf(((Map) list.get(position)).get("name")));
        return convertView;
    }
}
