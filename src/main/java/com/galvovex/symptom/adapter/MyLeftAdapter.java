/*
 * Backs a list of ten fixed labels. The row at currentPosition is painted white and every other
 * row light grey. setCurrentPosition moves the highlight and redraws the list.
 */
package com.galvovex.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.zyb.R;

/**
 * The body parts of SicknessFragment's left list; the current one is highlighted.
 */
public class MyLeftAdapter extends BaseAdapter {
    /**
     * getItem returns these labels and getItemId returns the index, so a click position maps
     * straight into this array.
     */
    private static final String[] PARTS = {"头部", "颈部", "胸部", "上肢", "腹部", "骨盆", "下肢", "背部", "腰部", "其他"};
    private final Context context;
    /**
     * Defaults to 0, so the first label is highlighted before any call.
     */
    private int currentPosition;

    public MyLeftAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PARTS.length;
    }

    @Override
    public Object getItem(int position) {
        return PARTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated with a null parent; a recycled TextView is reused and only its
        // text and colour are reset.
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(context, R.layout.item_symptom_text, null));
        view.setText(PARTS[position]);
        // Opaque ARGB colours, 0xFFFFFFFF for white and 0xFFEEEEEE for light grey. Both branches
        // set a colour, so a recycled row never keeps an old highlight.
        view.setBackgroundColor(position == currentPosition ? 0xFFFFFFFF : 0xFFEEEEEE);
        return view;
    }
}
