// Stand-in for SmartRefreshLayout's ClassicsHeader (1.0.x API): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shown by SmartRefreshLayout while it refreshes; optionally tells when the last refresh ended. */
public class ClassicsHeader extends TextView {
    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setBackgroundColor(0xFFEEEEEE);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            String text = "正在刷新...";
            if (enableLastTime && lastTime != null) {
                text += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(lastTime);
            }
            setText(text);
        } else if (getVisibility() == VISIBLE) {
            lastTime = new Date();
        }
        super.setVisibility(visibility);
    }
}
