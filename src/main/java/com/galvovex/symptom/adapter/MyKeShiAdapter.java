/*
 * Shows an array of strings, one row per entry, each row holding a text label and a button;
 * pressing a row's button reports that button's view id and the row position to the CallBack3
 * given at construction. The array starts null, which yields zero rows, and setList swaps in a new
 * array and refreshes the list. Each getView call inflates a fresh row rather than reusing the
 * passed-in view.
 */
package com.galvovex.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.zyb.R;

public class MyKeShiAdapter<T> extends BaseAdapter {
	
	private Context context;
	private String[] items;
	CallBack3 listener;
	
	public MyKeShiAdapter(Context context, CallBack3 listener){
		this.context = context;
		this.listener=listener;
	}
	
	public void setList(String[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the adapter can be attached to a list before setList is
		// first called.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int id) {
		// Assumes setList has supplied a non-null array and that id is within its bounds.
		return items[id];
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	/**
	 * Each row gets its own instance, so the position is captured when the row is bound and
	 * reported unchanged when its button is clicked.
	 */
	class MyOnClickListener implements View.OnClickListener {

		int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			listener.callBack(v.getId(), position);
		}
	}

	@Override
	public View getView(int id, View view, ViewGroup arg2) {
		view=View.inflate(context, R.layout.item_sicknessactivity, null);
		TextView keshiName=(TextView) view.findViewById(R.id.tv_keshi);
		Button but_keshi=(Button) view.findViewById(R.id.but_keshi);
		keshiName.setText(items[id]);
		but_keshi.setOnClickListener(new MyOnClickListener(id));
		return view;
	}
}
