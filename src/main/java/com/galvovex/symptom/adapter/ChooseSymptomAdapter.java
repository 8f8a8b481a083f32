/*
 * Shows each DefiniteArea as one text row by supplying the layout, the holder and the bind hook
 * that BaseRecyclerAdapter asks for.
 */
package com.galvovex.symptom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.BodyArea;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * The symptoms of one body area (SymptomActivity).
 */
public class ChooseSymptomAdapter extends BaseRecyclerAdapter<BodyArea.DefiniteArea, RecyclerView.ViewHolder> {

    public ChooseSymptomAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_symptom_text;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(View view) {
        // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract; the holder keeps
        // no view references of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Casts the row's root view to TextView, so the root of item_symptom_text must be a TextView.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, BodyArea.DefiniteArea data) {
        ((TextView) holder.itemView).setText(data.getName());
    }
}
