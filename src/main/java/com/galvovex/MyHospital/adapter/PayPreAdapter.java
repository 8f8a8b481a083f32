/*
 * Lists pending payment visits (VisitList entries) in a RecyclerView, one row per entry.
 * BaseRecyclerAdapter hooks supply the row layout and create the holder. They then bind an
 * entity's fee, department, doctor, patient, sequence number, payment kind and date into it.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.VisitList;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class PayPreAdapter extends BaseRecyclerAdapter<VisitList, PayPreAdapter.ViewHolder> {

    public PayPreAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, VisitList entity) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.tvFee.setText(entity.getPayAmount());
        vh.tvDepartment.setText(entity.getDeptName());
        vh.tvDoctor.setText(entity.getDoctorName() + "医生");
        vh.tvPatientName.setText(entity.getPatientName());
        // Appending an empty string turns the sequence value into a String, so setText shows it as
        // text whatever type getHisSeq returns.
        vh.tvHisseq.setText(entity.getHisSeq()+"");
        // Order type "1" gets the consultation-fee payment label and is dated by its appointment.
        // Every other value, null included, gets the outpatient payment label with the visit date.
        if ("1".equals(entity.getOrderType())) {
            vh.tvPayType.setText("诊查费缴费");
            // Only the part before the first space is shown, so "day time" becomes "day". A string
            // without spaces is kept whole.
            vh.tvDate.setText("预约时间：" + entity.getRegStoreDate().split(" ")[0]);
        } else {
            vh.tvPayType.setText("门诊缴费");
            vh.tvDate.setText("就诊时间：" + entity.getVisitDate());
        }
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_pay_pre;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_patient_name)
        TextView tvPatientName;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_hisseq)
        TextView tvHisseq;
        @BindView(R.id.content)
        ViewGroup content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
