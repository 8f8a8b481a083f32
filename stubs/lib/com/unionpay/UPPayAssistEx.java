// Stand-in for the UnionPay UPPayAssistEx: a plain stand-in with the members this app calls; it pays nothing.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * startPay answers at once, as the payment control would: the calling activity's
 * onActivityResult receives "pay_result" = answer ("cancel" by default: unpaid; "success" also
 * carries "result_data").
 */
public class UPPayAssistEx {
    public static String answer = "cancel";

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", answer);
        if ("success".equalsIgnoreCase(answer)) {
            data.putExtra("result_data", "{}");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }
}
