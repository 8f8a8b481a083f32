package com.galvovex.zyb;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list's rows from a list of items (none while it is null); subclasses set the list and draw a row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> list;

    protected BaseListAdapter(Context context) {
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

    @Override
    public long getItemId(int position) {
        return position;
    }
}
