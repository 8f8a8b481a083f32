package com.galvovex.zyb;

/**
 * Settings of the old screens; orgCode and patientId are Common's own (inherited).
 */
public class AppConfig extends Common {
    public static int REQUEST_TIMEOUT = Common.timeout;
    public static String pcode;
    public static String userJkk;
    public static String orderType;
    public static String payType;
    public static String payFlag;
}
