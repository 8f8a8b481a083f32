/*
 * Shows the names from a replaceable DefiniteArea list, one text row each.
 */
package com.galvovex.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.BodyArea;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * The specific areas of the chosen body part (SicknessFragment's right list).
 */
public class MyRightAdapter extends BaseListAdapter<BodyArea.DefiniteArea> {
    public MyRightAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list wholesale and redraws; the caller's list is kept by reference, not copied.
     */
    public void setList(List<BodyArea.DefiniteArea> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, otherwise inflates item_symptom_text with no
        // parent; its root must be a TextView for the cast.
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.item_symptom_text, null));
        view.setText(list.get(position).getName());
        return view;
    }
}
