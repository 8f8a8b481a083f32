/*
 * Shows a page of payment records (ReqPaymentListResult.PageEntity.PageList items) in a
 * RecyclerView. Binding writes each record's department, fee in yuan, submit time and subject into
 * the row. It also stores the first character of the subject in an adapter-wide field that the
 * status check then reads.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.ReqPaymentListResult;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class PayRecordAdapter extends BaseRecyclerAdapter<ReqPaymentListResult.PageEntity.PageList, PayRecordAdapter.ViewHolder> {

    /**
     * A one-character string taken from the subject of the last bound record whose subject was
     * non-null. It is shared by all rows, not kept per item.
     */
    private String flag;

    public PayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, ReqPaymentListResult.PageEntity.PageList entity) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.tvDepartment.setText(entity.getDept_name());
        // The fee gets the 元 (yuan) suffix, so a fee of 12.5 displays as "12.5元".
        vh.tvFee.setText(entity.getFee() + "元");
        vh.tvDate.setText("提交时间：" + entity.getCreateDate());
        vh.tvType.setText(entity.getSubject());
        String subject = entity.getSubject();
        if (subject!=null){
            // Concatenating with "" turns the char into a String so equals can compare it below.
            // An empty subject throws here, since charAt(0) has no character to read.
            this.flag = "" + subject.charAt(0);
        }
        if ("5".equals(entity.getStatus())){
            if (!"挂".equals(this.flag)){
                if ("退".equals(this.flag)){

                }
            }
        } else if ("2".equals(entity.getStatus())){
        }
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_pay_record;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.label_is_return)
        TextView tvIsReturn;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.content)
        RelativeLayout content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
