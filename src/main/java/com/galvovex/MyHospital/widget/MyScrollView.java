package com.galvovex.MyHospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal pane: the chief (department) list on the left, the offices on the right. The chief
 * list is open when the pane is scrolled to its start; on release the pane settles open or closed,
 * whichever is nearer, and the listener hears each change.
 */
public class MyScrollView extends HorizontalScrollView {
    private OnChiefListOpenListener listener;
    private boolean open = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChiefListOpenListener(OnChiefListOpenListener listener) {
        this.listener = listener;
    }

    public void closeChiefList() {
        setOpen(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setOpen(getScrollX() < maxScroll() / 2);
        }
        return handled;
    }

    private int maxScroll() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private void setOpen(boolean open) {
        smoothScrollTo(open ? 0 : maxScroll(), 0);
        if (this.open != open) {
            this.open = open;
            if (listener != null) {
                listener.onChiefListOpen(open);
            }
        }
    }

    public interface OnChiefListOpenListener {
        void onChiefListOpen(boolean isOpen);
    }
}
