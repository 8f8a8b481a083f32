/*
 * Shows a list of MyDoctor records in a RecyclerView, one row per doctor, through the layout and
 * holder-creation hooks of BaseRecyclerAdapter. For each row, the bind method writes name,
 * department, title and speciality. It builds a schedule line that adds the weekday when the
 * registration date parses, and loads the doctor's photo with rounded corners. Taps on the row's
 * alert view are passed, as the row position, to an optional OnAlertClickListener.
 */
package com.galvovex.MyDoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.entity.MyDoctor;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyDoctorAdapter extends BaseRecyclerAdapter<MyDoctor, MyDoctorAdapter.ViewHolder> {

	/**
	 * Read at bind time; rows bound while it is null get no alert click handler until they are
	 * bound again.
	 */
	private OnAlertClickListener onAlertClickListener;

	public MyDoctorAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder onCreateDefaultViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_my_doctor;
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final int position, MyDoctor myDoctor) {
		final ViewHolder viewHolder = ((ViewHolder) holder);
		viewHolder.tvDoctor.setText(myDoctor.getDoctorName());
		viewHolder.tvDepartment.setText(myDoctor.getDeptName());
		viewHolder.tvTitle.setText(myDoctor.getTitle());
		// An empty or null speciality shows the label followed by 无 (none) instead of a blank.
		if(TextUtils.isEmpty(myDoctor.getSpeciality())) {
			viewHolder.tvGood.setText("擅长：无");
		}else {
			viewHolder.tvGood.setText("擅长：" + myDoctor.getSpeciality());
		}
		String value = myDoctor.getRegDate();
		if(TextUtils.isEmpty(value)){
			viewHolder.tvDate.setText("最近有号排班时间:无");
		}else {
			// week stays null when parsing or naming the day throws, and the line then falls back
			// to the date alone.
			String week = null;
			try {
				// regDate must be in yyyy-MM-dd form; the parsed Date's milliseconds go to
				// ToolUtil.getDayName.
				week = ToolUtil.getDayName(ToolUtil.stringToDate(value, "yyyy-MM-dd").getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(TextUtils.isEmpty(week)){
				viewHolder.tvDate.setText("最近有号排班时间：" + myDoctor.getRegDate());
			}else {
				viewHolder.tvDate.setText("最近有号排班时间：" + "（" + week + "）" + myDoctor.getRegDate());
			}

		}

		// 圆角
		Glide.with(context)
				.load(myDoctor.getImgUrl())
				.placeholder(R.drawable.doctor_icon)   //占位图
				.error(R.drawable.doctor_icon)     //错误占位图
				.dontAnimate()//强制去掉动画
				.bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
				.into(viewHolder.ivDoctorIcon);

		// The click reports the position captured when the row was bound, not a value read at tap
		// time.
		if(onAlertClickListener != null){
			viewHolder.tvAlert.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAlertClickListener.onAlertClick(position);
				}
			});
		}
	}

	/**
	 * Non-static, so each holder also references its adapter; ButterKnife.bind fills its fields
	 * through MyDoctorAdapter$ViewHolder_ViewBinding.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_doctor_icon)
		ImageView ivDoctorIcon;
		@BindView(R.id.tv_doctor)
		TextView tvDoctor;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_department)
		TextView tvDepartment;
		@BindView(R.id.tv_good)
		TextView tvGood;
		@BindView(R.id.content)
		RelativeLayout content;
		@BindView(R.id.tv_alert)
		TextView tvAlert;
		@BindView(R.id.tv_date)
		TextView tvDate;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setOnAlertClickListener(OnAlertClickListener onAlertClickListener) {
		this.onAlertClickListener = onAlertClickListener;
	}

	/**
	 * Callback for taps on a row's alert view; position is the value onBindDefaultViewHolder
	 * received for that row.
	 */
	public interface OnAlertClickListener{
		void onAlertClick(int position);
	}
}
