/*
 * Shows relationship choices in popup selector rows; each entry is a string map and only its
 * "name" value is displayed, other keys being ignored here.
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
 * Relationship choices, showing each entry's "name".
 */
public class GuanXiAdapter extends BaseListAdapter<Map<String, String>> {
    public GuanXiAdapter(Context context) {
        super(context);
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is passed; the text is set on every call, so a
            // reused row shows the right entry.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_common_selector, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).get("name"));
        return convertView;
    }
}
