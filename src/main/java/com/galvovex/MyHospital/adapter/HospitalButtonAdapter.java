/*
 * Feeds the home grid cells to BaseRecyclerAdapter: it names the cell layout, builds a holder that
 * finds the icon and the two texts once per cell, and binds each MainButtonBean into them.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.MyHospital.entity.MainButtonBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Cells of the home function grid: icon, title and subtitle.
 */
public class HospitalButtonAdapter extends BaseRecyclerAdapter<MainButtonBean, HospitalButtonAdapter.ViewHolder> {

    public HospitalButtonAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_hospital_button;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, MainButtonBean data) {
        // Valid because onCreateDefaultViewHolder only creates this holder type.
        ViewHolder vh = (ViewHolder) holder;
        // getIcon must be a drawable resource id, since setImageResource takes a resource
        // reference.
        vh.ivIcon.setImageResource(data.getIcon());
        vh.tvTitle.setText(data.getTitle());
        vh.tvSubTitle.setText(data.getSubTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubTitle;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        }
    }
}
