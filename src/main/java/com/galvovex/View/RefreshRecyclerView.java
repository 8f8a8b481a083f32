/*
 * Wraps a SmartRefreshLayout and a RecyclerView, both inflated from one layout, into a single
 * LinearLayout that callers drive through pass-through methods. Callers attach an adapter and
 * listeners. A listener starts a load on pull-down or at the list end, and the caller ends it with
 * finishRefresh or finishLoadmore. finishRefresh also re-checks whether the adapter is empty and
 * shows or hides the empty view, so the adapter must be set before it runs.
 */
package com.galvovex.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovex.zyb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshRecyclerView extends LinearLayout {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View mEmptyLayout;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once for every instance.
     */
    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // returned view is this and the lookups below search its subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_refresh_recycler, this);

        smartRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        smartRefreshLayout.setEnableAutoLoadmore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setEnableLastTime(false));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mEmptyLayout = rootView.findViewById(R.id.empty);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        smartRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void setOnLoadmoreListener(OnLoadmoreListener loadmoreListener) {
        smartRefreshLayout.setOnLoadmoreListener(loadmoreListener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Only the refresh path re-checks emptiness; finishLoadmore leaves the empty view as it was.
     */
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
        checkContentEmpty();
    }

    public void finishLoadmore() {
        smartRefreshLayout.finishLoadmore();
    }

    public void finishLoadmoreWithNoMoreData() {
        smartRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    public void setEnableRefresh(boolean enable) {
        smartRefreshLayout.setEnableRefresh(enable);
    }

    public void setEnableLoadmore(boolean enable) {
        smartRefreshLayout.setEnableLoadmore(enable);
    }

    /**
     * Example: an adapter holding 0 items makes the empty view VISIBLE, and one holding 3 makes it
     * GONE. getAdapter is read without a null check, so setAdapter must have been called first.
     */
    public void checkContentEmpty() {
        boolean isEmpty = recyclerView.getAdapter().getItemCount() == 0;
        if (isEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }
}
