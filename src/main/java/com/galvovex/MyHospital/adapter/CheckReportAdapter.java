/*
 * Flattens dated report groups into one RecyclerView sequence: setDatas builds rows, an index of
 * (group, child) pairs, and every other method resolves a position through it. View type,
 * background, text and click all follow that pair, and a tap on a report row hands its group and
 * child indexes to the listener.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.ReportBean;
import com.galvovex.entity.ReportListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports grouped by date: a date row, then one row per report of that day.
 */
public class CheckReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each entry is {group, child}, with child -1 for the date row; dates with 2 and 1 reports
     * give {0,-1},{0,0},{0,1},{1,-1},{1,0}, so position 4 reports (1, 0).
     */
    private List<int[]> rows = new ArrayList<>();
    private List<ReportBean> datas;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    public CheckReportAdapter(Context context, List<ReportBean> datas) {
        this.context = context;
        setDatas(datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<ReportBean> datas) {
        this.datas = datas;
        rows.clear();
        // A null list leaves rows empty; each group's report list must be non-null.
        for (int g = 0; datas != null && g < datas.size(); g++) {
            rows.add(new int[]{g, -1});
            for (int c = 0; c < datas.get(g).getReportListBeanList().size(); c++) {
                rows.add(new int[]{g, c});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a date row and 1 a report row; onCreateViewHolder picks the background from
        // it.
        return rows.get(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setPadding(24, 16, 24, 16);
        tv.setBackgroundColor(viewType == 0 ? 0xFFECEFF1 : 0xFFFFFFFF);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int[] row = rows.get(position);
        ReportBean group = datas.get(row[0]);
        if (row[1] < 0) {
            ((TextView) holder.itemView).setText(group.getReportDate());
            // Cleared because a holder last bound to a report row may be reused for a date.
            holder.itemView.setOnClickListener(null);
            return;
        }
        ReportListBean bean = group.getReportListBeanList().get(row[1]);
        ((TextView) holder.itemView).setText(bean.getReportName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(row[0], row[1]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
