package com.galvovex.MyHospital.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Grid of day cells. A slide from one cell to another picks that range; a tap after a single day
 * picks from that day to the tapped one (or just the tapped day if it is earlier). Each pick is
 * reported as onClick(start, end) with start <= end.
 */
public class DatePickerView extends RecyclerView {
    private int[] positions = {0, 0};
    private int downPosition = NO_POSITION;
    private OnClickListener listener;

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        int p = child == null ? NO_POSITION : getChildAdapterPosition(child);
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downPosition = p;
        } else if (e.getAction() == MotionEvent.ACTION_UP && p != NO_POSITION && downPosition != NO_POSITION) {
            int s = downPosition, t = p;
            if (s == t) {
                s = positions[0] == positions[1] && positions[0] < t ? positions[0] : t;
            }
            positions = new int[]{Math.min(s, t), Math.max(s, t)};
            if (listener != null) {
                listener.onClick(positions[0], positions[1]);
            }
        }
        return true;
    }

    public interface OnClickListener {
        void onClick(int start, int end);
    }
}
