/*
 * Binds a list of RecordList entries to rows that show a title, a date and a delete button. Rows
 * are inflated once and then reused through a ViewHolder stored in the view's tag. All delete
 * buttons share one click listener. On each bind the row's index is stored as the button's tag, so
 * a tap reports the current index to the CallBack1 given at construction.
 */
package com.galvovex.MyRecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.Frame.CallBack1;
import com.galvovex.entity.RecordList;
import com.galvovex.zyb.R;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {


    CallBack1 cb;
    Context context;

    public RecordListAdapter(Context context, CallBack1 cb) {
        this.context = context;
        this.cb = cb;

    }

    @Override
    public int getCount() {
        // Until setList is first called the list is null, and that counts as zero rows so nothing
        // is shown.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    List<RecordList> list;

    public void setList(List<RecordList> dList) {
        // Keeps the caller's list by reference, so later changes to it appear once the list is
        // refreshed.
        this.list = dList;
        notifyDataSetChanged();
    }

    /**
     * One value for all rows: the index of the most recently built row.
     */
    int position;

    /**
     * One listener serves every row. It reads the index from the tapped button's tag instead of
     * capturing it, so a recycled button reports its new row.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cb.callBack((Integer) view.getTag());
        }
    };

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the layout_* attributes on the item's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.record2_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.record_text);
            holder.dateView = (TextView) view.findViewById(R.id.record_date);
            holder.deleteView = (Button) view.findViewById(R.id.record_delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.nameView.setText(list.get(index).getTitle());
        holder.dateView.setText(list.get(index).getDate());
        // Must be rewritten on every bind, because a reused button still carries the index of the
        // row it showed before.
        holder.deleteView.setTag(index);
        holder.deleteView.setOnClickListener(listener);

        position = index;
        return view;

    }

    class ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public Button deleteView;
    }

}
