/*
 * Shows past arrival records from SelfArriveBean values, one row per bean, with no click handling.
 * BaseRecyclerAdapter asks getItemLayout for the row layout, creates holders through
 * onCreateDefaultViewHolder and passes each row's bean to onBindDefaultViewHolder, which copies
 * name, department, queue number, area, room and check-in time into text views.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.SelfArriveBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class ArriveRecordAdapter extends BaseRecyclerAdapter<SelfArriveBean, ArriveRecordAdapter.ViewHolder>{

    public ArriveRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, SelfArriveBean bean) {
        // The cast relies on the holder having been made by onCreateDefaultViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(bean.getPatientName());
        viewHolder.tvDepartment.setText(bean.getOpDepartmentName());
        viewHolder.tvIndex.setText(bean.getQueueNo());
        viewHolder.tvOffice.setText(bean.getDiagnoseArea());
        viewHolder.tvRoom.setText(bean.getDiagnoseRoom());
        viewHolder.tvDate.setText(bean.getCheckInTime());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_arrive_record;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, matched by the ids in the
     * annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_department) TextView tvDepartment;
        @BindView(R.id.tv_office) TextView tvOffice;
        @BindView(R.id.tv_room) TextView tvRoom;
        @BindView(R.id.tv_index) TextView tvIndex;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.content) RelativeLayout content;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
