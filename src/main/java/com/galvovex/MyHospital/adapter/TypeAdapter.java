/*
 * Supplies the three hooks it overrides from BaseRecyclerAdapter: the item_order_pay_popup layout,
 * a holder that caches tv_item, and the binding of each PatientType's getPatientTypeName into that
 * view.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.PatientType;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Patient type rows of the order screen's picker.
 */
public class TypeAdapter extends BaseRecyclerAdapter<PatientType, TypeAdapter.ViewHolder> {
    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_order_pay_popup;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The cast in this method holds because onCreateDefaultViewHolder only ever returns this
     * adapter's ViewHolder.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, PatientType item) {
        ((ViewHolder) holder).tvItem.setText(item.getPatientTypeName());
    }

    /**
     * Looks up tv_item once per holder, so each bind only sets its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        ViewHolder(View v) {
            super(v);
            tvItem = (TextView) v.findViewById(R.id.tv_item);
        }
    }
}
