package com.galvovex.Frame;

import android.content.Context;

/**
 * The old screens' name for the loading dialog, with a text of their own.
 */
public class LoadingDialog extends com.galvovex.View.LoadingDialog {
    public static void show(Context context, String text) {
        com.galvovex.View.LoadingDialog.show(context, text);
    }
}
