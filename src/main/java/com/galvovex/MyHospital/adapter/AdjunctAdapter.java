/*
 * Shows groups of departments in a RecyclerView as one flat list, each group's heading row
 * followed by one row per department in that group. Flat positions are never stored:
 * getItemViewType and onBindViewHolder both rebuild the order by walking the groups, while
 * getItemCount caches the total in a field that changeData and changeGravity reset to -1. A flag
 * picks the text alignment of content rows, and an optional listener gets group and child indexes
 * on clicks.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.DeptList;
import com.galvovex.entity.OfficePinyinBean;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * 科室分类  多布局的Adapter
 */
public class AdjunctAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_CHIEF_HEAD = 0;//group

    private static final int TYPE_CHIEF_CONTENT = 1;//children

    private List<OfficePinyinBean> datas;//所有科室
    private Context context;
    /**
     * Cached row total; -1 marks it stale so the next getItemCount recounts.
     */
    private int count = -1;
    private boolean isChiefOpen = true;//true为list模式，false为宫格模式
    private OnItemClickListener onItemClickListener;

    public AdjunctAdapter(Context context, List<OfficePinyinBean> datas){
        this.context = context;
        this.datas = datas;
        count = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Each view type maps to its own layout and holder, matching the two values
        // getItemViewType returns.
        switch (viewType){
            case TYPE_CHIEF_HEAD:
                View headView = mInflater.inflate(R.layout.item_adjunct_head, parent, false);
                AdjunctHeadViewHolder headViewHolder = new AdjunctHeadViewHolder(headView);
                return headViewHolder;
            case TYPE_CHIEF_CONTENT:
                View viewCourse = mInflater.inflate(R.layout.item_adjunct_content, parent, false);
                AdjunctContentViewHolder contentViewHolder = new AdjunctContentViewHolder(viewCourse);
                return contentViewHolder;
        }
        // Reached only for a view type other than the two above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This local counter walks flat positions and shadows the cached total field, which this
        // method leaves untouched.
        int count = 0;// 集合的总项数
        for (int i = 0; i < datas.size(); i++) {
            OfficePinyinBean group = datas.get(i);
            List<DeptList> list = group.getOffices();
            // 如果count的值等于position，说明该条目是头条目
            if (position == count) {
                // 绑定头条目的数据
                AdjunctHeadViewHolder headViewHolder = (AdjunctHeadViewHolder) holder;
                headViewHolder.tvHead.setText(group.getPinyin());
            }
            count++;
            // A null offices list counts as zero children, as it does in getItemCount.
            for(int j = 0 ; list != null && j < list.size(); j++)
            {
                // 执行到这里，说明该条目不是头条目，然后再比较该条目是否是内容条目
                if (position == count) {
                    // 绑定孩子条目的数据
                    AdjunctContentViewHolder contentViewHolder = (AdjunctContentViewHolder) holder;
                    contentViewHolder.tvContent.setText(list.get(j).getName());
                    // Alignment is set on every bind because a recycled holder keeps whatever
                    // gravity it had before.
                    if (!isChiefOpen){
                        contentViewHolder.tvContent.setGravity(grideGravity);
                    }else {
                        contentViewHolder.tvContent.setGravity(listGravity);
                    }
                    if (onItemClickListener!=null){
                        // The indexes are copied into finals so a click reports the department's
                        // place in datas, not its flat position: with groups of 2 and 1
                        // departments, flat position 4 reports (1, 0).
                        final int tempi = i;
                        final int tempj = j;
                        contentViewHolder.content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemClickListener.onItemClick(tempi,tempj);
                            }
                        });
                    }
                }
                // 执行到这里，说明该条目不是头条目也不是内容条目
                count++;
            }
        }
    }



    /**
     * 内容栏显示方式
     */
    private int grideGravity = Gravity.CENTER;
    /**
     * Content rows use grideGravity when isChiefOpen is false and listGravity when it is true.
     */
    private int listGravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;

    /**
     * 0或1
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Same walk as onBindViewHolder: with groups of 2 and 1 departments the rows are 0 head, 1
        // and 2 content, 3 head, 4 content, so for position 3 count passes 0, 1, 2 and equals 3 at
        // the second group's heading.
        int count = 0;// 集合的总项数
        for (int i = 0; i < datas.size(); i++) {
            OfficePinyinBean group = datas.get(i);
            List<DeptList> list = group.getOffices();
            // 如果count的值等于position，说明该条目是头条目
            if (position == count) {
                return TYPE_CHIEF_HEAD;
            }
            count++;
            for(int j = 0 ; list != null && j < list.size(); j++)
            {
                // 执行到这里，说明该条目不是头条目，然后再比较该条目是否是内容条目
                if (position == count) {
                    return TYPE_CHIEF_CONTENT;
                }
                // 执行到这里，说明该条目不是头条目也不是内容条目
                count++;
            }
        }
        // Positions past the last row fall back to the content type.
        return TYPE_CHIEF_CONTENT;
    }

    @Override
    public int getItemCount() {
        // One row per group heading plus one per child: groups of 2 and 1 departments give 2 + 3 =
        // 5.
        if (count == -1) {
            count = 0;
            if (datas != null && datas.size() > 0) {
                count = datas.size();
                for (int i = 0; i < datas.size(); i++) {
                    List<DeptList> children = datas.get(i).getOffices();
                    if (children != null && children.size() > 0) {
                        count += children.size();
                    }
                }
            }
        }
        return count;
    }

    /**
     * 更新元素集合
     * @param datas
     */
    public void changeData(List<OfficePinyinBean> datas){
        this.datas = datas;
        count = -1;
        notifyDataSetChanged();
    }

    class AdjunctHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_adjunct_head) TextView tvHead;
        public AdjunctHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    class AdjunctContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_adjunct_content) TextView tvContent;
        @BindView(R.id.content) ViewGroup content;
        public AdjunctContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the group index in datas and the child index within that group's offices list.
     */
    public interface OnItemClickListener{
        void onItemClick(int groupPosition,int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void changeGravity(boolean isListOpen){
        this.isChiefOpen = isListOpen;
        // The total is recounted before notifyItemRangeChanged so the range covers the rows of the
        // current data.
        count = -1;
        notifyItemRangeChanged(0,getItemCount());
    }
}
