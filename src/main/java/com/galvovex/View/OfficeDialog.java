/*
 * Dialog built from the dialog_office layout that can close itself after a timeout.
 * createAlertDialog sets the content, stores the tip TextView in a static field and records the
 * timeout. onStart schedules a one-shot Timer task that posts to mHandler, whose handleMessage
 * runs on the looper of the thread that created the dialog and calls the listener, then dismisses.
 * onStop cancels the timer, so a dialog closed early never fires. Because tipView is static,
 * setTip changes the tip of the dialog most recently made by createAlertDialog.
 */
package com.galvovex.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.zyb.R;

import java.util.Timer;
import java.util.TimerTask;

public class OfficeDialog extends Dialog {

    private String mTitleStr;
    static TextView tipView;
    private Context context;
    private ImageView load;
    private Animation animation;
    private OfficeDialog dialog;

    /**
     * 0 means no timeout; onStart then schedules nothing.
     */
    private long mTimeOut = 0;
    private OnTimeOutListener mTimeOutListener = null;
    private Timer mTimer = null;

    /**
     * 创建对话框构造器
     */
    public OfficeDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        this.mTitleStr = title;
    }

    /**
     * 创建对话框构造器
     */
    public OfficeDialog(Context context, String title) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.mTitleStr = title;
    }


    /**
     * 设置超时
     *
     * @param timeOut  单位毫秒
     * @param listener 超时回调
     */
    public void setTimeOut(long timeOut, OnTimeOutListener listener) {
        mTimeOut = timeOut;
        // A null listener keeps any earlier one; the timeout still dismisses without a callback.
        if (listener != null) {
            mTimeOutListener = listener;
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulling lets the next onStart create a fresh Timer; a cancelled Timer cannot be
        // scheduled again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        if (load != null && animation != null) {
            load.startAnimation(animation);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mTimeOut != 0) {
            mTimer = new Timer();//创建Timer的基本方法  
            TimerTask task = new TimerTask() {//TimerTask是个抽象类，实现了Runnable接口  
                @Override
                public void run() {
                    Message message = mHandler.obtainMessage();
                    mHandler.sendMessage(message);
                }
            };
            // The task runs once on the Timer's own thread, so it only posts a message and leaves
            // the dialog work to mHandler.
            mTimer.schedule(task, mTimeOut);
        }
    }


    public static OfficeDialog createAlertDialog(Context context, String title, long timeOut, OnTimeOutListener listener) {


        OfficeDialog alertDialog = new OfficeDialog(context, title);

        alertDialog.setContentView(R.layout.dialog_office);

        tipView = (TextView) alertDialog.findViewById(R.id.tip);
        if (timeOut != 0) {
            alertDialog.setTimeOut(timeOut, listener);
        }
        alertDialog.setCancelable(true);
        return alertDialog;
    }

    public interface OnTimeOutListener {
        public void onTimeOut(Dialog dialog);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Rechecked because the dialog may have closed between scheduling and delivery.
            if (isShowing()) {
                if (mTimeOutListener != null) {
                    mTimeOutListener.onTimeOut(OfficeDialog.this);
                    // The listener may already have dismissed the dialog, so showing is checked
                    // again.
                    if (isShowing())
                        dismiss();
                } else {
                    if (isShowing())
                        dismiss();
                }
            }
        }
    };

    /**
     * createAlertDialog must have run first; until then tipView is null.
     */
    public static void setTip(String tip) {
        tipView.setText(tip);
    }

}
