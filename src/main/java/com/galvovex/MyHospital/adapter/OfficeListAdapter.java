/*
 * Serves two list widgets from one class. The RecyclerView path binds ParentDepartment.Department
 * items through RecyclerListAdapter's layout, holder and bind hooks, while the ListView path reads
 * the separate offices list through getCount, getItem, getItemId and getView. The two data sets
 * are independent, so setData changes only what a ListView shows.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.OfficeList1;
import com.galvovex.entity.ParentDepartment;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Department names. Two callers: the current department list (RecyclerView, setDatas) and the old
 * one (ListView, setData).
 */
public class OfficeListAdapter extends RecyclerListAdapter<ParentDepartment.Department, OfficeListAdapter.ViewHolder> {
    /**
     * Backs only the ListView methods; it is null until setData is called, and getCount then
     * reports 0.
     */
    private List<OfficeList1> offices;

    public OfficeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_introduce;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, ParentDepartment.Department data) {
        ((TextView) holder.itemView).setText(data.getDepartmentName());
    }

    public void setData(List<OfficeList1> offices) {
        this.offices = offices;
        notifyListChanged();
    }

    @Override
    public int getCount() {
        return offices == null ? 0 : offices.size();
    }

    @Override
    public Object getItem(int position) {
        return offices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false);
        }
        ((TextView) convertView).setText(offices.get(position).getDeptName());
        return convertView;
    }

    /**
     * Holds no views, because the bind sets text on itemView directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
