package com.galvovex.Frame;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Screen and text helpers of the old screens; dip2px is utils.DensityUtil's.
 */
public class DensityUtil extends com.galvovex.utils.DensityUtil {

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isMobile(String s) {
        return PlatformTool.isMobile(s);
    }

    /** month is 0-based, as a DatePicker gives it. */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
