/*
 * Fills rows of arrival entries from SelfArriveBean values and enables or greys out the arrive
 * button by the entry's checking status. BaseRecyclerAdapter supplies the row layout through
 * getItemLayout, builds holders with onCreateDefaultViewHolder and hands each bean to
 * onBindDefaultViewHolder. A click on an enabled button reaches OnButtonClickListener, which reads
 * the row position back from the button's tag.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.SelfArriveBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

public class ArriveAdapter extends BaseRecyclerAdapter<SelfArriveBean, ArriveAdapter.ViewHolder>{

    private OnButtonClickListener onButtonClickListener;
    public ArriveAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, SelfArriveBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvName.setText(bean.getPatientName());
        viewHolder.tvType.setText(bean.getPatientTypeListName());
        viewHolder.tvDepartment.setText(bean.getOpDepartmentName());
        viewHolder.tvOffice.setText(bean.getDiagnoseArea());
        viewHolder.tvRoom.setText(bean.getDiagnoseRoom());
        viewHolder.tvStatus.setText(bean.getRemark());
        // Shows the check-in window as begin and end joined by a dash, so 08:00 and 09:00 give
        // "08:00-09:00".
        String timeStr = bean.getCheckInBeginTime()+"-"+bean.getCheckInEndTime();
        viewHolder.tvTime.setText(timeStr);
        // 状态为"1"时可点击到院按钮
        if (bean.getCheckingStatus().equals("1")){
            viewHolder.llTime.setBackgroundColor(context.getResources().getColor(R.color.orange));
            // ARGB colour int for opaque green; the other branch uses opaque red for the status
            // text.
            viewHolder.tvStatus.setTextColor(0xff00ff00);
            viewHolder.btnArrive.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.btnArrive.setBackground(context.getResources().getDrawable(R.drawable.bg_choose_button));
            //--  可以编辑
            if (onButtonClickListener!=null){
                // OnButtonClickListener reads this tag back, so the tag and the listener are set
                // together.
                viewHolder.btnArrive.setTag(position);
                viewHolder.btnArrive.setOnClickListener(onButtonClickListener);
            }
        }else {
            // Other statuses get grey styling and no click listener, so a recycled holder that was
            // enabled for an earlier row stops responding.
            viewHolder.llTime.setBackgroundColor(Color.rgb(0xa4,0xa4,0xa4));
            viewHolder.tvStatus.setTextColor(0xffff0000);
            viewHolder.btnArrive.setTextColor(Color.rgb(0xa4,0xa4,0xa4));
            viewHolder.btnArrive.setBackground(context.getResources().getDrawable(R.drawable.bg_choose_button_gray));
            //--  不可编辑
            viewHolder.btnArrive.setOnClickListener(null);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_arrive;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.btn_arrive) Button btnArrive;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_department) TextView tvDepartment;
        @BindView(R.id.tv_office) TextView tvOffice;
        @BindView(R.id.tv_room) TextView tvRoom;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.content) LinearLayout content;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.ll_time) LinearLayout llTime;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * 按钮点击侦听器
     */
    public static abstract class OnButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Unboxes the Integer stored as the tag in onBindDefaultViewHolder, where each button
            // given this listener also gets a position tag.
            int position = (int) view.getTag();
            onButtonClick(position);
        }

        public abstract void onButtonClick(int position);
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

}
