/*
 * Lists patients for picking in a RecyclerView, each row showing only the patient's name in the
 * item_order_pay_popup layout. The base class hooks create a ViewHolder whose two views
 * ButterKnife fills, then bind a Patient into it.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.Patient;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class PickPersonAdapter extends BaseRecyclerAdapter<Patient, PickPersonAdapter.ViewHolder> {

    public PickPersonAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, Patient entity) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.tvItem.setText(entity.getPname());
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_order_pay_popup;
    }

     class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.content)
        ViewGroup content;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from the view. A missing id fails here,
            // when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
