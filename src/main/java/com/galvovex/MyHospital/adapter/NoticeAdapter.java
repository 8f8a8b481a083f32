/*
 * Binds notice or news entries to BaseRecyclerAdapter through three hooks: the row layout, a
 * holder that finds title and date once per row, and a bind that writes both.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.NoticeListBean;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Rows of a notice or news list: title and publish date.
 */
public class NoticeAdapter extends BaseRecyclerAdapter<NoticeListBean.NoticeList.Content, NoticeAdapter.ViewHolder> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_notice;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, NoticeListBean.NoticeList.Content data) {
        // Holds because this adapter's onCreateDefaultViewHolder only creates this ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTitle.setText(data.getTitle());
        // publishDate is shown exactly as received, with no formatting.
        vh.tvDate.setText(data.getPublishDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
