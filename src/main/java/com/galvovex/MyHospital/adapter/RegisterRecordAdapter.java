/*
 * Fills RecyclerView rows with registration records. getItemLayout names the row layout, and
 * onCreateDefaultViewHolder wraps an inflated row in a ViewHolder whose views ButterKnife binds.
 * onBindDefaultViewHolder writes one record into those views: the department, the doctor name with
 * a suffix, the visit date plus slot title, and the date part of the stored registration time. It
 * also picks a status icon from the record's status code.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.RegRecord;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class RegisterRecordAdapter extends BaseRecyclerAdapter<RegRecord, RegisterRecordAdapter.ViewHolder> {
    public RegisterRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, RegRecord item) {
        // The base class passes the plain RecyclerView type, so the cast assumes the holder was
        // made by onCreateDefaultViewHolder above.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvDepartment.setText(item.getDeptName());
        // The suffix is appended to every name, so a null name shows as the text "null" followed
        // by the suffix.
        vh.tvDoctor.setText(item.getDoctorName() + "医生");
        // The visit-date text is only filled in when getParam() is non-null, because the slot title
        // comes from it; otherwise it is cleared.
        if (item.getParam() != null) {
            vh.tvVisitedDate.setText(item.getRegDate() + " " + item.getParam().getTitle());
        } else {
            vh.tvVisitedDate.setText("");
        }
        // Keeps only the text before the first space. For example, a value "day time" shows as
        // "day", and a value with no space shows whole.
        vh.tvRegisterDate.setText(item.getRegStoreDate().split(" ")[0]);

        // Each code "1" to "5" selects its own drawable. Any other value, including null, falls
        // through to the last branch, because equals is called on the literal. Every branch sets
        // an image, so a recycled row never keeps the previous row's icon.
        String s = item.getStatus();

        if ("1".equals(s)) {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havegotten);
        }
        else if ("2".equals(s)) {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havebacked);
        }
        else if ("3".equals(s)) {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havet);
        }
        else if ("4".equals(s)) {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havepaied);
        }
        else if ("5".equals(s)) {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havebackedfee);
        }
        else {
            vh.ivStatus.setImageResource(R.drawable.pi_registered_haveappointment_havecancle);
        }

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_register_record;
    }

    /**
     * The fields are package-private so that the generated binding class in the same package can
     * assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_visited_date)
        TextView tvVisitedDate;
        @BindView(R.id.tv_register_date)
        TextView tvRegisterDate;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated RegisterRecordAdapter$ViewHolder_ViewBinding for this holder,
            // filling every annotated field before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
