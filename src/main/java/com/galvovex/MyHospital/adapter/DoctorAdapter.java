/*
 * Supplies the doctor row layout, holder and binding to BaseRecyclerAdapter, which passes each
 * bind the item for its position. The holder looks up the four text views once per created row,
 * and every bind overwrites all four so a recycled row never keeps another doctor's text.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.OutDoctor;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Doctor rows: name, title, department and speciality.
 */
public class DoctorAdapter extends BaseRecyclerAdapter<OutDoctor, DoctorAdapter.ViewHolder> {
    public DoctorAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_doctor;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, OutDoctor item) {
        // The base passes a plain RecyclerView.ViewHolder, so this cast relies on
        // onCreateDefaultViewHolder having created this type.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvName.setText(item.getDoctorName());
        vh.tvTitle.setText(item.getTitle());
        vh.tvDept.setText(item.getDeptName());
        vh.tvGood.setText(item.getSpeciality());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTitle, tvDept, tvGood;

        ViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_doctor_name);
            tvTitle = (TextView) v.findViewById(R.id.tv_doctor_title);
            tvDept = (TextView) v.findViewById(R.id.tv_doctor_dept);
            tvGood = (TextView) v.findViewById(R.id.tv_doctor_good);
        }
    }
}
