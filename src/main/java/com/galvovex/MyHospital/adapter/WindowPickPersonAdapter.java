/*
 * Supplies the hooks it overrides from BaseRecyclerAdapter: the item_window_pick_person layout, a
 * holder caching tv_name, and the binding that writes each Patient's getPname there. It handles no
 * taps itself.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.Patient;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Rows of the home tabs' patient picker: one name per row.
 */
public class WindowPickPersonAdapter extends BaseRecyclerAdapter<Patient, WindowPickPersonAdapter.ViewHolder> {

    public WindowPickPersonAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_window_pick_person;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The cast in this method holds because onCreateDefaultViewHolder only ever builds this
     * adapter's ViewHolder.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, Patient data) {
        ((ViewHolder) holder).tvName.setText(data.getPname());
    }

    /**
     * Looks up tv_name once per holder, so each bind only sets its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
