/*
 * Backs a ListView of patients, showing each one's name, masked ID number, gender and mobile. The
 * list comes in through setList, which also asks for a redraw; until then the count is zero. Rows
 * reuse inflated views through a ViewHolder kept in the view's tag. Only the patient whose trimmed
 * code equals Common.pCode shows the button, and its clicks go to the CallBack3 with the button id
 * and the row position.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.entity.Patient;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import java.util.List;

public class PersonMsgAdapter extends BaseAdapter {

	Context context;
	List<Patient> list;
	private CallBack3 callback;

	public PersonMsgAdapter(Context context, CallBack3 callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Patient p = list.get(position);
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.person_msg_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.person_name);
			viewHolder.idNoView = (TextView) convertView
					.findViewById(R.id.person_idNo);
			viewHolder.sexView = (TextView) convertView
					.findViewById(R.id.person_sex);
			viewHolder.mobileView = (TextView) convertView
					.findViewById(R.id.person_mobile);
			viewHolder.patientTypeBtn = (Button) convertView
					.findViewById(R.id.patient_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The button is hidden first on every bind because a reused row may still show it from a
		// previous patient.
		viewHolder.patientTypeBtn.setVisibility(View.INVISIBLE);

		if (Common.pCode.equals(p.getPcode().trim())) {
			viewHolder.patientTypeBtn.setVisibility(View.VISIBLE);
			viewHolder.patientTypeBtn.setText("修改患者就诊记录("
					+ p.getPname() + " " + Common.patientJzk + ")");
		}

		// The listener is replaced on each bind so a reused row reports its current position, not
		// the one it was inflated for.
		viewHolder.patientTypeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.callBack(v.getId(), position);
			}
		});

		viewHolder.nameView.setText(p.getPname());
		viewHolder.idNoView.setText(hideIdNo(p.getIdNo()));
		viewHolder.sexView.setText(p.getGenderName());
		viewHolder.mobileView.setText(p.getMobile());

		return convertView;
	}

	public void setList(List<Patient> list){
		this.list = list;
		notifyDataSetChanged();
	}

	private String hideIdNo(String idNo) {
		// Keeps the first six and last four characters with eight asterisks between, so an
		// 18-character number stays 18 characters long. A string shorter than six characters
		// throws.
		String pre = idNo.substring(0, 6);
		String tail = idNo.substring(idNo.length() - 4, idNo.length());
		return pre + "********" + tail;
	}
	class ViewHolder {
		public TextView nameView;
		public TextView idNoView;
		public TextView mobileView;
		public TextView sexView;
		public Button patientTypeBtn;
	}
}
