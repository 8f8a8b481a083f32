package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.ReqMessageRecordList;
import com.galvovex.utils.PrefUtils;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Message rows: title and date, with a dot while the message's idFlag is not in the "read_ids"
 * preference that MessageRecordListActivity writes on a tap.
 */
public class MessageRecordAdapter extends BaseRecyclerAdapter<ReqMessageRecordList.MessageRecord, MessageRecordAdapter.ViewHolder> {

    public MessageRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_message_record;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, ReqMessageRecordList.MessageRecord data) {
        ViewHolder vh = (ViewHolder) holder;
        vh.tvTitle.setText(data.getTitle());
        vh.tvDate.setText(data.getCreateDate());
        String readIds = PrefUtils.getString(context, "read_ids", "");
        vh.vUnread.setVisibility(isRead(readIds, data.getIdFlag()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Read ids are kept as one comma-terminated string, for example "12,34,"; an id is read when it
     * is one whole entry of it.
     */
    public static boolean isRead(String readIds, String idFlag) {
        return ("," + readIds).contains("," + idFlag + ",");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDate;
        View vUnread;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            vUnread = view.findViewById(R.id.v_unread);
        }
    }
}
