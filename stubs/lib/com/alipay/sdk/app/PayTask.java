// Stand-in for the Alipay SDK's PayTask: a plain stand-in with the members this app calls; it pays nothing.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The result string pay() answers: by default the user cancelled (unpaid). Only tests change it. */
    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return answer;
    }
}
