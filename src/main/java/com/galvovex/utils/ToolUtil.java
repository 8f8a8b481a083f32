/*
 * Static helpers for dates, package signatures and emulator checks; no state is shared between
 * calls. Each date method builds a fresh SimpleDateFormat in the default locale and time zone. It
 * falls back to yyyy-MM-dd HH:mm:ss when the pattern is null or empty, and formatDate(String, ...)
 * chains stringToDate into a second format. guardApk reads signatures through getSignature and
 * hashes the first one, and getDayName names a timestamp's local day relative to now.
 */
package com.galvovex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Des：工具类，目前有：
 *
 * 1、获取当前时间字符串
 * 2、字符串转换成时间格式
 * 3、时间格式转换成字符串
 * 4、字符串是否是日期格式
 * 5、获取签名MD5
 * 6、检测模拟器
 * 7、从时间戳获取今天、明天、后天
 * <p/>
 * 需要添加其他方法可自行添加
 */
public class ToolUtil {

    /**
     * 获取几天之前
     */
    public static String getBeforeDate(int beforeDays, String pattern) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative counts move back and positive ones move forward: -7 gives the date a week ago,
        // and Calendar handles the month and year rollover.
        calendar.add(Calendar.DAY_OF_MONTH, beforeDays);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * 获取几个月之前
     */
    public static String getBeforeMonth(int beforeMonths, String pattern) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, beforeMonths);
        // Setting day 1 after the month shift always lands on the first of the target month, so -1
        // gives the first day of last month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * 当前日期
     */
    public static String getCurrDate(String pattern) {
        Date date = new Date();
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 日期格式转换
     */
    public static String formatDate(String strDate, String prePattern, String latterPattern) {
        if (TextUtils.isEmpty(prePattern)) {
            prePattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (TextUtils.isEmpty(latterPattern)) {
            latterPattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(latterPattern);
        try {
            // Parses with prePattern and reprints with latterPattern; for example, going from
            // yyyy-MM-dd to yyyyMMdd drops the dashes. Any parse failure, a null strDate included,
            // is logged and yields null.
            return sdf.format(stringToDate(strDate, prePattern));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转换成时间格式
     */
    public static Date stringToDate(String strDate, String pattern) throws Exception {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date myDate;
        try {
            myDate = sdf.parse(strDate);
            return myDate;
        } catch (Exception e) {
            // The original exception, including the NullPointerException from a null strDate, is
            // replaced by this generic one, so callers only see this message.
            throw new Exception("Date String Error!");
        }
    }

    /**
     * 字符串是否是日期格式
     *
     * @param strDate 日期类型字符串
     */
    public static boolean isDate(String strDate) {
        Pattern pattern = Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})");
        // matches() needs the whole string to fit, but only the digit shape is checked: 9999-99-99
        // passes and 1-2-3 fails.
        Matcher m = pattern.matcher(strDate);
        return m.matches();
    }

    public static String guardApk(Context context, String packageName) {

        // Returns null for a null or empty name, an unknown package or a package with no
        // signatures; otherwise only the first signature's bytes go to MD5Util.hexdigest.
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        Signature[] sig = getSignature(context, packageName);
        if (sig == null || sig.length == 0) {
            return null;
        }
        return MD5Util.hexdigest(sig[0].toByteArray());
    }

    /**
     * 获取指定APK中的签名
     */
    private static Signature[] getSignature(Context context, String pkg) {
        PackageInfo info;
        try {
            // GET_SIGNATURES makes PackageManager fill info.signatures; a package that is not
            // installed throws NameNotFoundException, which is returned as null.
            info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info == null) {
            return null;
        }
        return info.signatures;
    }

    /**
     * 检测模拟器
     */
    public static boolean hasRunningInEmualtor(){
        boolean bool = false;
        String cmd = "getprop ro.kernel.qemu";
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            os = new DataOutputStream(process.getOutputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "GBK"));
            os.writeBytes("exit/n");
            os.flush();
            process.waitFor();
            // Only a first output line that parses as the integer 1 gives true; other values, no
            // output (readLine returns null) or any exception leave the result false.
            if(Integer.valueOf(reader.readLine()).intValue() == 1)
                bool = true;
            return bool;
        } catch (Exception e) {
            return bool;
        }finally {
            try {
                if(os != null){
                    os.close();
                }
                // Exceptions during cleanup are swallowed, so the result computed above is still
                // returned.
                process.destroy();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据时间戳返回今天明天后天
     */
    public static String getDayName(long time) {
        String dayName = "";
        int tempHours = Calendar.getInstance().getTimeZone().getRawOffset();
        // getRawOffset is the standard offset without daylight saving; adding it before dividing
        // by 86400000 (milliseconds per day) numbers local days. At UTC+8, now at local 23:00 and
        // time at local 01:00 the next day give day numbers one apart, so the result is 明天.
        long today = (System.currentTimeMillis() + tempHours) / 86400000;
        long day = (time + tempHours) / 86400000;
        long daysAhead = day - today;
        // Past days and days more than two ahead keep the empty string.
        if (daysAhead == 0) {
            dayName = "今天";
        }
        if (daysAhead == 1) {
            dayName = "明天";
        }
        if (daysAhead == 2) {
            dayName = "后天";
        }
        return dayName;
    }
}
