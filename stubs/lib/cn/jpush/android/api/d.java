// Stand-in for the JPush class whose keys jpush/TestActivity reads from an opened notification's extras:
// here they are the stand-in's own extra names (title, content, and the text shown).
package cn.jpush.android.api;

public class d {
    public static final String p = JPushInterface.EXTRA_NOTIFICATION_TITLE;
    public static final String t = JPushInterface.EXTRA_ALERT;
    public static final String x = JPushInterface.EXTRA_ALERT;
}
