/*
 * Flattens a list of departments into one RecyclerView list, where each department gives a title
 * row followed by one row per content string. Three methods walk the data in that same order and
 * must stay in step: getItemCount sums the rows, getItemViewType picks head or content, and
 * onBindViewHolder finds the department and item for a position. The checks array (department
 * index, item index) marks one content row as selected, and a registered listener receives the
 * department and item of a clicked content row.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.DepartmentBean;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * 科室列表
 */
public class ChiefAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these two view types are ever returned by getItemViewType, so onCreateViewHolder's
     * default branch is not reached.
     */
    private static final int TYPE_CHIEF_HEAD = 0;
    private static final int TYPE_CHIEF_CONTENT = 1;

    private Context context;
    private List<DepartmentBean> datas;

    // 所在位置, 0:第几项, 1:第几个
    private int[] checks = new int[2];

    /**
     * The adapter keeps the caller's list and array without copying them, so changing them outside
     * shows after the next notify.
     */
    public ChiefAdapter(Context context, List<DepartmentBean> datas, int[] check) {
        this.context = context;
        this.datas = datas;
        this.checks = check;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_CHIEF_HEAD:
                View headView = inflater.inflate(R.layout.item_chief_head, parent, false);
                return new ChiefHeadViewHolder(headView);

            case TYPE_CHIEF_CONTENT:
                View contentView = inflater.inflate(R.layout.item_chief_content, parent, false);
                return new ChiefContentViewHolder(contentView);

            default:
                return null;
        }
    }

    /**
     * getItemCount returns 0 for a null list, so this loop over datas only runs when the list
     * exists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // itemIndex counts flattened rows until it reaches position. With departments A (2 items)
        // and B (1 item), rows are 0 head A, 1 A[0], 2 A[1], 3 head B, 4 B[0]. So position 4 stops
        // at i=1, j=0.
        int itemIndex = 0;

        for (int i = 0; i < datas.size(); i++) {
            DepartmentBean bean = datas.get(i);
            List<String> content = bean.getContent();

            // 添加大标题
            if (position == itemIndex) {
                ((ChiefHeadViewHolder) holder).tvChiefHead.setText(bean.getTitle());
            }

            itemIndex++;

            for (int j = 0; content != null && j < content.size(); j++) {
                // 添加内容
                if (position == itemIndex) {

                    ChiefContentViewHolder contentHolder = (ChiefContentViewHolder) holder;
                    contentHolder.tvChiefContent.setText(content.get(j));

                    // Both branches set color and icon because holders are recycled; without the
                    // else a reused row would keep the previous highlight.
                    if (i == checks[0] && j == checks[1]) {
                        contentHolder.tvChiefContent.setTextColor(Color.rgb(0xF3, 0x98, 0x01));
                        contentHolder.ivChief.setVisibility(View.VISIBLE);
                    } else {
                        contentHolder.tvChiefContent.setTextColor(Color.BLACK);
                        contentHolder.ivChief.setVisibility(View.GONE);
                    }

                    // 添加监听
                    if (onItemClickListener != null) {
                        // Copies into finals so the click reports this row's 0-based department
                        // and item, not the loop's final values.
                        final int tempi = i;
                        final int tempj = j;
                        contentHolder.content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The outer field is read at click time, so a listener replaced
                                // after binding receives the click.
                                onItemClickListener.onItemClick(tempi, tempj);
                            }
                        });
                    }
                }

                itemIndex++;
            }
        }
    }

    /**
     * 点击监听
     */
    private OnItemClickListener onItemClickListener;

    /**
     * groupPos indexes the department list and itemPos indexes that department's content list.
     */
    public interface OnItemClickListener {
        void onItemClick(int groupPos, int itemPos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Each department counts once for its title plus once per content string. The example
        // above gives 2 + 2 + 1 = 5. A null or empty department list gives 0.
        int size = 0;
        // 页面数量
        if (datas != null && datas.size() > 0) {
            size += datas.size();

            // 内容数量
            for (int i = 0; i < datas.size(); i++) {
                List<String> content = datas.get(i).getContent();
                if (content != null && content.size() > 0) {
                    size += content.size();
                }
            }
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // The walk must match onBindViewHolder and getItemCount. A position past the last row
        // falls through to the content type.
        int itemCount = 0;

        // 执行顺序：标题、内容、内容
        for (int i = 0; i < datas.size(); i++) {

            List<String> content = datas.get(i).getContent();

            if (position == itemCount) {
                return TYPE_CHIEF_HEAD;
            }

            itemCount++;

            for (int j = 0; content != null && j < content.size(); j++) {
                if (position == itemCount) {
                    return TYPE_CHIEF_CONTENT;
                }
                itemCount++;
            }
        }

        return TYPE_CHIEF_CONTENT;
    }

    /**
     * 更改数据
     */
    public void changeDatas(List<DepartmentBean> datas) {
        // notifyDataSetChanged rebinds every row, so head and content positions are recomputed
        // from the new list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 更改科室选中状态
     */
    public void changeChecks(int[] check) {
        // The new array must have at least two entries, because onBindViewHolder reads check[0]
        // and check[1].
        this.checks = check;
        notifyDataSetChanged();
    }

    /**
     * 大标题
     */
    class ChiefHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chief_head)
        TextView tvChiefHead;

        public ChiefHeadViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; they stay null if binding is skipped.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 内容
     */
    class ChiefContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chief_content)
        TextView tvChiefContent;
        @BindView(R.id.content)
        ViewGroup content;
        @BindView(R.id.iv_chief)
        ImageView ivChief;

        public ChiefContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
