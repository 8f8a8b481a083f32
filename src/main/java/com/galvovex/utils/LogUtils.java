/*
 * Debug logging through Log.d behind a static switch; once disableLog runs, nothing here turns
 * logging back on.
 */
package com.galvovex.utils;

import android.util.Log;

public class LogUtils {
    private static boolean enabled = true;

    public static void disableLog() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
