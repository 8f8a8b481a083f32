/*
 * Generic RecyclerView adapter base: subclasses supply an item layout, a holder factory and a bind
 * step. The base inflates, counts and binds items from the list given to setDatas. Item clicks
 * flow from each item view to a shared OnClickListener, which reads the holder stored in the
 * view's tag. It turns that holder into an adapter position and forwards it to the optional
 * OnItemClickListener.
 */
package com.galvovex.zyb;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, U extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    private List<T> datas;
    protected OnClickListener onClickListener;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        // The click bridge must exist before any holder is made, since onCreateViewHolder attaches
        // it to every item view.
        initListener();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public U onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
        U holder = onCreateDefaultViewHolder(view);
        if (holder != null) {
            // The tag lets OnClickListener recover the holder, and from it the position, given
            // only the clicked view.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(onClickListener);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list gives a count of 0, so binding is only reached once setDatas has supplied
        // items.
        onBindDefaultViewHolder(holder, position, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected abstract int getItemLayout();

    protected abstract U onCreateDefaultViewHolder(View view);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, T data);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initListener() {
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
    }

    public abstract static class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current position, and that value is passed on unchanged.
            onClick(holder.getAdapterPosition());
        }

        public abstract void onClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
