/*
 * Flattens one day's fee groups into a single RecyclerView list: setDatas writes each group and
 * then its items into rows, and in step writes that group's fee kind name into titles, so both
 * lists share positions. View type, binding and getTitle all read those two lists by position.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.DailyDetail;
import com.galvovex.entity.DailyDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One-day fee list: a header row per fee kind (view type 0) with its total, then its items (type 1).
 */
public class HospitalDailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Object> rows = new ArrayList<>();
    /**
     * Same length as rows; entry i is the fee kind of the group that row i belongs to.
     */
    private List<String> titles = new ArrayList<>();

    public HospitalDailyAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<DailyDetailBean> datas) {
        rows.clear();
        titles.clear();
        // datas and each detail list must be non-null. Kind A with 2 items, then B with 1, gives
        // rows [A, a1, a2, B, b1] and titles [A, A, A, B, B].
        for (DailyDetailBean bean : datas) {
            rows.add(bean);
            titles.add(bean.getFeeKindName());
            for (DailyDetail d : bean.getDetailList()) {
                rows.add(d);
                titles.add(bean.getFeeKindName());
            }
        }
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        // Positions past the end give an empty string instead of throwing.
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getItemViewType(int position) {
        return position < rows.size() && rows.get(position) instanceof DailyDetailBean ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setPadding(24, 12, 24, 12);
        tv.setBackgroundColor(viewType == 0 ? 0xFFECEFF1 : 0xFFFFFFFF);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof DailyDetailBean) {
            DailyDetailBean b = (DailyDetailBean) row;
            ((TextView) holder.itemView).setText(b.getFeeKindName() + "  " + b.getFee());
        } else {
            DailyDetail d = (DailyDetail) row;
            ((TextView) holder.itemView).setText(d.getNAME() + " " + d.getSpec() + " " + d.getUnitPrice() + "×"
                    + d.getQuantity() + d.getUnit() + " = " + d.getAmount());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
