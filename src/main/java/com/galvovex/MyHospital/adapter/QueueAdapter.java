/*
 * Shows queue entries (QueueBean) in a RecyclerView, one row each. A row holds the department,
 * check-in time, doctor name and title, and the waiting count. The base class hooks provide the
 * item_queue layout and build the ButterKnife-bound holder. They then copy one entity's values
 * into its text views.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.QueueBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class QueueAdapter extends BaseRecyclerAdapter<QueueBean, QueueAdapter.ViewHolder> {

    public QueueAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, QueueBean entity) {
        // The cast relies on the holder passed here being this adapter's ViewHolder; any other
        // type throws ClassCastException.
        final ViewHolder vh = (ViewHolder) holder;
        vh.tvDepartment.setText(entity.getOpDepartment());
        vh.tvDate.setText(entity.getCheckInTime());
        vh.tvDoctor.setText(entity.getDoctorName());
        vh.tvWait.setText(entity.getPeopleNumNeededToWait());
        vh.tvTitle.setText(entity.getDoctorTitle());
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_queue;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_wait)
        TextView tvWait;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.content)
        ViewGroup content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
