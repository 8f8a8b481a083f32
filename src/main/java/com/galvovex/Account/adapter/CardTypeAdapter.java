/*
 * Shows each card-type label string as one row of the pick popup. BaseRecyclerAdapter is given the
 * row layout id and the holder factory. onBindDefaultViewHolder writes the row's string into
 * tv_item. Taps are reported by position through the listener set on the base adapter.
 */
package com.galvovex.Account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Rows of id card type names for the pick popup.
 */
public class CardTypeAdapter extends BaseRecyclerAdapter<String, CardTypeAdapter.ViewHolder> {

    public CardTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_card_type;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * data is the label at this position. The caller maps the position back to a code.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, String data) {
        ((ViewHolder) holder).tvItem.setText(data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so rebinding a recycled row only sets its text.
            tvItem = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
