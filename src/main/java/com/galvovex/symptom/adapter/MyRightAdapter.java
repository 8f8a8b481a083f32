package com.galvovex.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.entity.BodyArea;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * The specific areas of the chosen body part (SicknessFragment's right list).
 */
public class MyRightAdapter extends BaseAdapter {
    private final Context context;
    private List<BodyArea.DefiniteArea> list;

    public MyRightAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<BodyArea.DefiniteArea> list) {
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
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.item_symptom_text, null));
        view.setText(list.get(position).getName());
        return view;
    }
}
