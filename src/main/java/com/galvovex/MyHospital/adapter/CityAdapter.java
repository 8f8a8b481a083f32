/*
 * Shows the cities of a province by name in ListView rows; setList swaps the backing list and
 * redraws.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.SecondArea;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Cities of the chosen province, by name.
 */
public class CityAdapter extends BaseListAdapter<SecondArea> {
    public CityAdapter(Context context) {
        super(context);
    }

    public void setList(List<SecondArea> list) {
        // The list is kept, not copied, so later changes to it appear after a notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed; the name is set on every
            // call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getSecondAreaName());
        return convertView;
    }
}
