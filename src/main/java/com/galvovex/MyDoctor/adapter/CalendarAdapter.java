/*
 * Binds a flat list of CalendarBean cells into a calendar grid where list index equals adapter
 * position, so the list itself must begin with weekOffset blank cells before day 1. Each bind sets
 * the day, a places label and a background by status, and a tap on a day cell is passed as its
 * position to the listener set through setOnDateClickerLister.
 */
package com.galvovex.MyDoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.MyDoctor.entity.CalendarBean;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Calendar cells of RegisterAlertActivity: the first weekOffset cells are blank, then one cell per day
 * with its remaining places; predicted work days (status 1) and custom reminders (status 2) are marked.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    private final Context context;
    private final List<CalendarBean> list;
    private final int weekOffset;
    /**
     * May stay null; taps are then ignored.
     */
    private OnDateClickerLister onDateClickerLister;

    public CalendarAdapter(Context context, List<CalendarBean> list, int weekOffset) {
        this.context = context;
        this.list = list;
        this.weekOffset = weekOffset;
    }

    public void setOnDateClickerLister(OnDateClickerLister onDateClickerLister) {
        this.onDateClickerLister = onDateClickerLister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CalendarBean bean = list.get(position);
        holder.tvDate.setText(bean.getDate());
        // A null or empty num shows nothing; "5" shows 余5.
        holder.tvNum.setText(TextUtils.isEmpty(bean.getNum()) ? "" : "余" + bean.getNum());
        // Status 2 gives orange, 1 light blue, anything else white; it is set on every bind
        // because a recycled cell keeps its last colour.
        holder.itemView.setBackgroundColor(bean.getStatus() == 2 ? 0xFFFF9800 : bean.getStatus() == 1 ? 0xFFBBDEFB : 0xFFFFFFFF);
        // Positions below weekOffset get a null listener, so a recycled day cell reused as a blank
        // stops reacting; with weekOffset 3, taps on 0 to 2 do nothing and position 3 is the first
        // day.
        holder.itemView.setOnClickListener(position < weekOffset ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDateClickerLister != null) {
                    onDateClickerLister.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    public interface OnDateClickerLister {
        void onClick(int position);
    }
}
