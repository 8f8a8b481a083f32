/*
 * Shows treatment cards in a list built on BaseRecyclerAdapter. Each card row shows department,
 * project and used/total count text. Its background is chosen from how the used count compares
 * with the total.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.CureCardBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * 自助建档-疗程卡-Adapter
 *
 */

public class CureCardAdapter extends BaseRecyclerAdapter<CureCardBean, CureCardAdapter.ViewHolder> {

    public CureCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, int position, CureCardBean cureCardBean) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvDepartment.setText(cureCardBean.getDepartment());
        holder.tvProject.setText(cureCardBean.getProject());
        // Shows used over total as text, for example sub "3" and total "10" give "3/10".
        holder.tvTimes.setText(cureCardBean.getSubNum() + "/" + cureCardBean.getTotalNum());
                // The three checks run in order and a later match overrides an earlier one. Total
                // 10 with sub 10 gives gray. Total 10 with sub 3 gives orange. Sub "0" gives green
                // even though orange matched first. Non-numeric counts make Integer.valueOf throw.
                if(Integer.valueOf(cureCardBean.getTotalNum()).intValue() == Integer.valueOf(cureCardBean.getSubNum()).intValue()){

            holder.content.setBackgroundResource(R.drawable.pi_paying_treatmentitemslist_gray);
        }
        if(Integer.valueOf(cureCardBean.getTotalNum()) > Integer.valueOf(cureCardBean.getSubNum())){

            holder.content.setBackgroundResource(R.drawable.pi_paying_treatmentitemslist_orange);
        }
        // This test compares the text, so only the exact string "0" selects green.
        if(cureCardBean.getSubNum().equals("0")){
            holder.content.setBackgroundResource(R.drawable.pi_paying_treatmentitemslist_green);
        }

    }

    @Override
    protected int getItemLayout() {
        // Row layout whose ids the ViewHolder binds.
        return R.layout.item_cure_card;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.content)
        RelativeLayout content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
