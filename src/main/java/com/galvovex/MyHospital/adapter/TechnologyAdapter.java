/*
 * Reports zero items, so RecyclerView never creates or binds a holder from it and the list stays
 * blank.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Exam booking rows; the screen gives it no data yet, so the list stays empty.
 */
public class TechnologyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public TechnologyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // wraps a bare TextView.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With a count of 0, the two methods above are never reached.
        return 0;
    }
}
