/*
 * Keeps at most one progress dialog, held in a static field. show first closes any earlier dialog,
 * then builds a spinner with a text beside it. dismissLoading closes and forgets it, so a second
 * show replaces the dialog instead of stacking a new one.
 */
package com.galvovex.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one "loading" dialog shown while a request runs.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void showLoading(Context context) {
        show(context, "加载中...");
    }

    protected static void show(Context context, String text) {
        // Closing the previous dialog first means the static field never loses track of a dialog
        // that is still on screen.
        dismissLoading();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(30, 0, 0, 0);
        layout.addView(tv);
        dialog = new Dialog(context);
        // Not cancelable, so the back key cannot close it; only dismissLoading does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // its window is gone with a finished screen
                }
            }
            // Cleared even when dismiss threw or the dialog was already hidden, so the next call
            // starts fresh.
            dialog = null;
        }
    }
}
