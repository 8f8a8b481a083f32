// Stand-in for daimajia SwipeLayout: a small working replacement with the members this app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * The first child is the bottom view (e.g. a delete button at the right), the last child the
 * surface over it. Swiping the surface left moves it aside to show the bottom view; swiping right
 * or close() puts it back, and hides the bottom view again. A tap on a row of a list is that list's item click.
 */
public class SwipeLayout extends FrameLayout {
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View surface() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    public void open() {
        View surface = surface();
        if (surface != null) {
            getChildAt(0).setVisibility(VISIBLE);
            surface.setTranslationX(-getChildAt(0).getWidth());
        }
    }

    public void close() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(0);
            getChildAt(0).setVisibility(INVISIBLE); // no tap reaches the bottom view while it is covered
        }
    }

    private boolean swiped(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swiped(ev)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && swiped(ev)) {
            if (ev.getX() < downX) {
                open();
            } else {
                close();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getParent() instanceof AdapterView) {
            // a tap on a row in a list is the list's item click
            AdapterView<?> list = (AdapterView<?>) getParent();
            int position = list.getPositionForView(this);
            list.performItemClick(this, position, list.getItemIdAtPosition(position));
        }
        return true;
    }
}
