// Stand-in for SmartRefreshLayout (1.0.x API): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout: header, the content child from the layout file (fills the rest), footer.
 * Pulling down at the top refreshes, pulling up at the end (or scrolling to the end with auto
 * load-more) loads more; the listeners run on the main looper right after the state is set.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Header and footer here just switch visibility; the library's come into view as the pull
        // translates the content.
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeView(footer);
        addView(footer);
        View content = content();
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (enableAutoLoadmore && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public SmartRefreshLayout setRefreshHeader(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        updateFooter();
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        // The listener is posted at once, without the library's header opening animation first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        updateFooter();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loading && loadmoreListener != null) {
                    loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                } else {
                    finishLoadmore();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header hides at once; the library's no-argument finishRefresh() keeps it shown until
        // about a second after the refresh began.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        updateFooter();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadmore();
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        updateFooter();
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void updateFooter() {
        String text = loading ? "正在加载..." : noMoreData && enableLoadmore ? "没有更多数据了" : null;
        if (footer instanceof TextView && text != null) {
            ((TextView) footer).setText(text);
        }
        footer.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pull(float dy) {
        View content = content();
        if (dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1)) ? 1 : 0;
        }
        if (-dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return enableLoadmore && (content == null || !content.canScrollVertically(1)) ? -1 : 0;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Refresh or load-more starts only on lifting after over 60 dp; the library triggers
            // on release once the pull passes the header's or footer's height.
            if (Math.abs(dy) > 60 * getResources().getDisplayMetrics().density) {
                int direction = pull(dy);
                if (direction > 0) {
                    autoRefresh();
                } else if (direction < 0) {
                    autoLoadmore();
                }
            }
        }
        return true;
    }
}
