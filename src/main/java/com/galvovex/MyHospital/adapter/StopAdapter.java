/*
 * Shows StopList entries in a RecyclerView. Each row is inflated from item_stop_list and wrapped
 * in a holder that ButterKnife binds. Binding copies the doctor name, department, stop date and
 * title into four text views.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.StopList;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class StopAdapter extends BaseRecyclerAdapter<StopList, StopAdapter.ViewHolder> {
    public StopAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, StopList item) {
        // The cast relies on every holder coming from onCreateDefaultViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.doctorName.setText(item.getDoctorName());
        vh.doctorOffice.setText(item.getDeptName());
        vh.doctorDate.setText(item.getStopDate());
        // All four views are set on every bind, so a recycled row never keeps text from an earlier
        // entry.
        vh.doctorPosition.setText(item.getTitle());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_stop_list;
    }

    /**
     * The fields are package-private so that the generated StopAdapter$ViewHolder_ViewBinding can
     * assign them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doctor_name)
        TextView doctorName;
        @BindView(R.id.doctor_office)
        TextView doctorOffice;
        @BindView(R.id.doctor_position)
        TextView doctorPosition;
        @BindView(R.id.doctor_date)
        TextView doctorDate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
