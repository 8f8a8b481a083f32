// Stand-in for the Alipay SDK's PayTask: a plain stand-in with the members this app calls; it pays nothing.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    /** The result string pay() answers: by default the user cancelled (unpaid). Only tests change it. */
    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** On a paid answer, sends Alipay's notice (out_trade_no, total_fee) to the order's notify_url, on 127.0.0.1 only. */
    public String pay(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (answer.startsWith("resultStatus={9000}") && url != null && url.startsWith("http://127.0.0.1:")) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setDoOutput(true);
                try (OutputStream os = con.getOutputStream()) {
                    os.write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                            + "&total_fee=" + URLEncoder.encode(field(orderInfo, "total_fee"), "UTF-8")).getBytes("UTF-8"));
                }
                con.getInputStream().close();
            } catch (Exception e) {
                return "resultStatus={4000};memo={系统异常};result={}";
            }
        }
        return answer;
    }

    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
