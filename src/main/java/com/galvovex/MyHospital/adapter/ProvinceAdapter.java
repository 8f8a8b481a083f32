/*
 * Backs a ListView of first-level areas, with one row marked as selected. setList takes two
 * parallel lists, one flag per area, and triggers a redraw. getView reads both lists at the same
 * position, so the flag list must be at least as long as the area list.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.entity.FirstArea;
import com.galvovex.zyb.R;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	List<FirstArea> lists;
	List<Boolean> bools;
	Context context;

	public ProvinceAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.province_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.provincename);
			holder.tag = (ImageView) convertView.findViewById(R.id.province_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A true flag shows the tag icon on a white background. False hides the icon and makes the
		// row transparent. Both branches set both properties because reused rows keep their
		// previous state.
		if (bools.get(position)) {
			holder.tag.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));

		} else {
			holder.tag.setVisibility(View.GONE);
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
		}
		holder.nameView.setText(lists.get(position).getFirstAreaName());
		return convertView;
	}

	/**
	 * Both references are replaced before notifyDataSetChanged, so the redraw never pairs new
	 * areas with old flags.
	 */
	public void setList(List<Boolean> bl, List<FirstArea> list) {
		this.bools = bl;
		this.lists = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		public ImageView tag;
		public TextView nameView;
	}
}
