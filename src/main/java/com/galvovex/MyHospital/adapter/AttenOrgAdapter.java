/*
 * Lists organisations in an AdapterView, each row showing a name, a level and an image loaded
 * through Glide. setList swaps the data and tells the view to redraw; until it is called getCount
 * reports no rows. getView reuses recycled rows and keeps their child views in a ViewHolder stored
 * as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.entity.MyOrg;
import com.galvovex.zyb.R;

import java.util.List;

public class AttenOrgAdapter extends BaseAdapter {

	Context context;
	List<MyOrg> list;

	public AttenOrgAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public void setList(List<MyOrg> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hospital_all_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.hospital_item_name);
			holder.level = (TextView) convertView
					.findViewById(R.id.hospital_item_level);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.hospital_item_icon);
			// Storing the holder as the tag lets the else branch below recover a recycled row's
			// views.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(list.get(position).getOrgName());
		holder.level.setText(list.get(position).getOrgLevel());

		// Glide shows the placeholder while loading and the same drawable on failure, replacing
		// any image left from the row's earlier use.
		Glide.with(context)
				.load(list.get(position).getImgUrl())
				.placeholder(R.drawable.doctor_icon)
				.error(R.drawable.doctor_icon)
				.into(holder.imageView);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	class ViewHolder {
		public TextView nameView, level;
		public ImageView imageView;
	}

}
