/*
 * Lists registration alerts in a RecyclerView, one row per MyRegisterAlertBean.MyRegisterAlert,
 * through BaseRecyclerAdapter's layout and holder hooks. Binding loads the doctor photo with
 * rounded corners and fills name, title and department. It then uses the alert's status string to
 * pick which of the two mode labels is highlighted and what the date line shows. It sets up no
 * click handling.
 */
package com.galvovex.MyDoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.MyDoctor.entity.MyRegisterAlertBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyRegisterAlertAdapter extends BaseRecyclerAdapter<MyRegisterAlertBean.MyRegisterAlert, MyRegisterAlertAdapter.ViewHolder> {

	public MyRegisterAlertAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder onCreateDefaultViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_my_register_alert;
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder,  int position, MyRegisterAlertBean.MyRegisterAlert item) {
		ViewHolder viewHolder = (ViewHolder) holder;

		// 圆角
		Glide.with(context)
				.load(item.getImgUrl())
				.placeholder(R.drawable.doctor_icon)   //占位图
				.error(R.drawable.doctor_icon)     //错误占位图
				.dontAnimate()//强制去掉动画
				.bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
				.into(viewHolder.ivDoctorIcon);
		viewHolder.tvDoctor.setText(item.getDoctorName());
		viewHolder.tvTitle.setText(item.getTitle());
		viewHolder.tvDepartment.setText(item.getDeptName());

		// 0：显示提醒日期；1：高亮“一次”；2：高亮“持续”
		switch (item.getStatus()){
			// Both labels are reset to the normal background because a recycled holder may still
			// show another row's highlight; a status other than "0", "1" or "2" matches no case
			// and leaves all three views as they were.
			case "0":
				viewHolder.tvOnce.setBackgroundResource(R.drawable.bg_patient_normal);
				viewHolder.tvContinue.setBackgroundResource(R.drawable.bg_patient_normal);
				List<String> dates = item.getNoticeDates();
				StringBuilder stringBuilder = new StringBuilder();
				// Puts 、 between dates and nothing after the last: dates a, b, c give "a、b、c", and
				// an empty list gives an empty line.
				for (int i = 0; i < dates.size(); i++) {
					if(i != dates.size() - 1){
						stringBuilder.append(dates.get(i) + "、");
					}else {
						stringBuilder.append(dates.get(i));
					}
				}

				viewHolder.tvDate.setText(stringBuilder.toString());
				break;
			case "1":
				// Statuses 1 and 2 each highlight one label, reset the other, and replace the date
				// line with 无.
				viewHolder.tvOnce.setBackgroundResource(R.drawable.bg_patient_current);
				viewHolder.tvContinue.setBackgroundResource(R.drawable.bg_patient_normal);
				viewHolder.tvDate.setText("无");
				break;
			case "2":
				viewHolder.tvOnce.setBackgroundResource(R.drawable.bg_patient_normal);
				viewHolder.tvContinue.setBackgroundResource(R.drawable.bg_patient_current);
				viewHolder.tvDate.setText("无");
				break;
		}
	}

	/**
	 * Static holder whose fields ButterKnife.bind fills through
	 * MyRegisterAlertAdapter$ViewHolder_ViewBinding.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_doctor_icon)
		ImageView ivDoctorIcon;
		@BindView(R.id.tv_doctor)
		TextView tvDoctor;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_department)
		TextView tvDepartment;
		@BindView(R.id.tv_once)
		TextView tvOnce;
		@BindView(R.id.tv_continue)
		TextView tvContinue;
		@BindView(R.id.tv_date)
		TextView tvDate;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
