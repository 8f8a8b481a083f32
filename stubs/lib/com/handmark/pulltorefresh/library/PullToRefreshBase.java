// Stand-in for Handmark PullToRefreshBase: a small working replacement with the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around the refreshable view T. Pulling T down at its top (or setRefreshing())
 * shows the "refreshing" label and calls the OnRefreshListener; onRefreshComplete() hides it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final TextView stateView;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        stateView.setPadding(p, p, p, p);
        // The label is a fixed text shown only while refreshing; the library's header also shows
        // pull and release texts as the finger moves.
        stateView.setText("正在刷新...");
        stateView.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addStateView(stateView);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the label shown while refreshing; by default above the refreshable view. */
    protected void addStateView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        stateView.setVisibility(VISIBLE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && listener != null) {
                    listener.onRefresh(PullToRefreshBase.this);
                } else {
                    onRefreshComplete();
                }
            }
        });
    }

    public final void onRefreshComplete() {
        refreshing = false;
        stateView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && !refreshableView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density
                && !refreshableView.canScrollVertically(-1)) {
            // Refresh starts on lifting after more than 60 dp of pull; the library arms it once
            // the pull passes its header's height.
            setRefreshing();
        }
        return true;
    }
}
