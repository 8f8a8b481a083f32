/*
 * Department ListView rows each carry a name and two buttons sharing one click listener. The
 * listener passes the tapped button's view id and the row position to the CallBack3 given at
 * construction, so the caller tells the buttons apart by id.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.entity.DeptList;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Department rows with two buttons (doctors, department survey); a tap reports (button id, position).
 */
public class OfficeAdapter extends BaseListAdapter<DeptList> {
    private CallBack3 callBack;

    public OfficeAdapter(Context context, CallBack3 callBack) {
        super(context);
        this.callBack = callBack;
    }

    public void setList(List<DeptList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_office, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.office_item_name)).setText(list.get(position).getName());
        // Created on every getView, so the captured position is the row's current one even for a
        // recycled view; callBack is invoked without a null check, so it must be supplied.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(v.getId(), position);
            }
        };
        convertView.findViewById(R.id.office_item_btn1).setOnClickListener(l);
        convertView.findViewById(R.id.office_item_btn2).setOnClickListener(l);
        return convertView;
    }
}
