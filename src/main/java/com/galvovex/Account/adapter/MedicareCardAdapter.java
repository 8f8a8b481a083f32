/*
 * Adapter of the user's bound medicare cards for a list view. setDataList swaps in a new list and
 * refreshes. getView inflates item_medicare_card only when no recycled view is offered, then
 * writes the card's getIdName into tv_name and getIdNo into tv_card_no.
 */
package com.galvovex.Account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.MedicareCardResult;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Rows of the bound medicare cards: holder name and card number.
 */
public class MedicareCardAdapter extends BaseListAdapter<MedicareCardResult.MedicareInfo> {
    public MedicareCardAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<MedicareCardResult.MedicareInfo> list) {
        // Keeps the caller's list by reference. Later changes to it appear only after another
        // notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Its text views are looked up again on every call, since
        // no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicare_card, parent, false);
        }
        MedicareCardResult.MedicareInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getIdName());
        ((TextView) convertView.findViewById(R.id.tv_card_no)).setText(info.getIdNo());
        return convertView;
    }
}
