/*
 * Binds InOutNoticeItem entries to rows of a shared one-line layout, setting each row's textview
 * to the item's title.
 */
package com.galvovex.MyHospital.main.track.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.InOutNotice;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Notice titles, one row each.
 */
public class InOutNoticeAdapter extends BaseRecyclerAdapter<InOutNotice.InOutNoticeBean.InOutNoticeItem, RecyclerView.ViewHolder> {

    public InOutNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_popup_common_selector;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(View view) {
        // ViewHolder is abstract, so an empty anonymous subclass is needed. It caches no child
        // views.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * With nothing cached, the textview is looked up again on every bind.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, InOutNotice.InOutNoticeBean.InOutNoticeItem data) {
        ((TextView) holder.itemView.findViewById(R.id.textview)).setText(data.getTitle());
    }
}
