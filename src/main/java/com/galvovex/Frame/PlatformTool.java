/*
 * Static helpers for the screens: checks on typed input (phone number, passwords, codes, blank
 * text), a network check, pixel and screen sizes, and comma-list parsing; each method stands alone
 * and none keeps state.
 */
package com.galvovex.Frame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galvovex.utils.DensityUtil;
import com.galvovex.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Input checks, sizes and list helpers of the screens; dates come from ToolUtil.
 */
public class PlatformTool extends ToolUtil {

    /**
     * True only for exactly 11 digits starting with 1, such as 10000000000; String.matches must
     * match the whole string, so spaces or a country prefix fail.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** A password typed to log in: 6 to 16 characters. */
    public static boolean checkPwd(String pwd) {
        // Counts any characters, spaces included, so "a b c d" (7 characters) passes here but
        // fails checkSavePwd.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    /** A password to be saved: 6 to 16 letters or digits. */
    public static boolean checkSavePwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * Rejects null, empty and spaces-only input; the trimmed check is what catches "   ".
     */
    public static boolean checkYzm(String code) {
        return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(code.trim());
    }

    /**
     * The exact negation of checkYzm: true for null, "" or whitespace only.
     */
    public static boolean isNull(String s) {
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim());
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives false instead of throwing; only an active network that is
        // connected counts.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * In pixels, from the display metrics of the context's resources.
     */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A comma separated string as a list. */
    public static List<String> toList(String s) {
        // Pieces are not trimmed and inner empties stay: "a,,b" gives [a, "", b] and "a, b" gives
        // [a, " b"], while String.split drops trailing empties, so "a," gives [a]; both branches
        // return a new modifiable ArrayList.
        return TextUtils.isEmpty(s) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(",")));
    }
}
