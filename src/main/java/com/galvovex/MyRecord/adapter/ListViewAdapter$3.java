package com.galvovex.MyRecord.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * Delete handler for one row. The position is fixed when the row is bound and passed unchanged to
 * the listener.
 */
class ListViewAdapter$3 implements android.view.View.OnClickListener {
    final ListViewAdapter adapter;
    private final int position;
    private final SwipeLayout swipeLayout;

    ListViewAdapter$3(ListViewAdapter listviewadapter, int i, SwipeLayout swipelayout) {
        adapter = listviewadapter;
        position = i;
        swipeLayout = swipelayout;
    }

    @Override
    public void onClick(View view) {
        adapter.onDeleteListener.deleteRecord(position);
        swipeLayout.close();
    }
}
