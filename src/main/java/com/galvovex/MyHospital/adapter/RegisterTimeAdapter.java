/*
 * Shows appointment time slots in a RecyclerView. Each row shows the slot time, a label for the
 * total count and a label for the remaining count. The remaining-count label is grey when nothing
 * is left and orange otherwise. Rows come from item_register_time and are bound through
 * ButterKnife in the holder.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.RegisterTimeBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class RegisterTimeAdapter extends BaseRecyclerAdapter<RegisterTimeBean, RegisterTimeAdapter.ViewHolder> {
    public RegisterTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, RegisterTimeBean item) {
        ViewHolder vh = (ViewHolder) holder;
        // Both labels are built by string concatenation, so a null total or surplus displays as
        // "null" after the prefix.
        vh.tvSum.setText("号源：" + item.getTotal());
        vh.tvSurplus.setText("余号：" + item.getSurplus());
        // The match is on the exact string "0". For example, surplus "0" gets rgb(210,210,210)
        // grey, while "3" or "00" gets rgb(243,152,1) orange. Both branches set a color because
        // holders are reused. Without the else, a recycled row would keep an earlier grey.
        if ("0".equals(item.getSurplus())) {
            vh.tvSurplus.setBackgroundColor(Color.rgb(210, 210, 210));
        }
        else {
            vh.tvSurplus.setBackgroundColor(Color.rgb(243, 152, 1));
        }
        vh.tvTime.setText(item.getTime());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_register_time;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_surplus)
        TextView tvSurplus;
        @BindView(R.id.content)
        ViewGroup content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
