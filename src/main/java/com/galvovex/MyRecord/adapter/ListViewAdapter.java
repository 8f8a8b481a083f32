/*
 * Shows each RecordList as a swipeable row with its title and date, and turns a tap on the row's
 * delete button into a deleteRecord call with that row's position. setList swaps in a new list and
 * redraws. getView reuses rows and rebinds their text and delete handler every time.
 */
package com.galvovex.MyRecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.galvovex.Frame.OnDeleteListener;
import com.galvovex.entity.RecordList;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Uploaded records; swiping a row shows its delete button, which reports the row through
 * onDeleteListener (DeleteClickListener).
 */
public class ListViewAdapter extends BaseListAdapter<RecordList> {
    final OnDeleteListener onDeleteListener;

    public ListViewAdapter(Context context, OnDeleteListener onDeleteListener) {
        super(context);
        this.onDeleteListener = onDeleteListener;
    }

    public void setList(List<RecordList> list) {
        // The list is stored as given, not copied, so the caller and the adapter share it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_upload_record, null);
        SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
        // A reused row may still be swiped open from its former record, so it is closed before
        // rebinding.
        swipeLayout.close();
        ((TextView) view.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
        ((TextView) view.findViewById(R.id.tv_date)).setText(list.get(position).getDate());
        // A fresh handler replaces the old one on each bind, so a reused row reports its current
        // position. For example, a row rebound at position 4 then reports 4.
        view.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(this, position, swipeLayout));
        return view;
    }

    /**
     * Delete handler for one row. The position is fixed when the row is bound and passed unchanged to
     * the listener.
     */
    static class DeleteClickListener implements View.OnClickListener {
        final ListViewAdapter adapter;
        private final int position;
        private final SwipeLayout swipeLayout;

        DeleteClickListener(ListViewAdapter adapter, int position, SwipeLayout swipeLayout) {
            this.adapter = adapter;
            this.position = position;
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onClick(View view) {
            adapter.onDeleteListener.deleteRecord(position);
            // The row closes after reporting, whatever the listener does.
            swipeLayout.close();
        }
    }
}
