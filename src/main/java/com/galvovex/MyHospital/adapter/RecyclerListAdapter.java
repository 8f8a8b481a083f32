/*
 * Lets a BaseRecyclerAdapter subclass also act as a ListAdapter. It supplies the ListView-only
 * methods and keeps a separate DataSetObservable for ListView observers. Those observers are
 * reached only through notifyListChanged, so a subclass must call it after each data change.
 * Subclasses provide getCount, getItem and getView.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;

import com.galvovex.zyb.BaseRecyclerAdapter;

/**
 * A RecyclerView adapter that old screens also hand to a ListView: the ListView's side (one row type,
 * every row enabled, its observers told by notifyListChanged).
 */
public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> implements ListAdapter {
    private final DataSetObservable observers = new DataSetObservable();

    protected RecyclerListAdapter(Context context) {
        super(context);
    }

    protected void notifyListChanged() {
        observers.notifyChanged();
    }

    @Override
    public int getViewTypeCount() {
        // With a single view type, the ListView may hand any recycled row view to any position.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Follows the subclass's getCount, so with a count of 0 the ListView treats the adapter as
        // empty and can show its empty view.
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
