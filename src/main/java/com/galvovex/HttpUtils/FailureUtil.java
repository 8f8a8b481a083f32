/*
 * Shows an error text to the user as a short toast on the application context.
 */
package com.galvovex.HttpUtils;

import android.widget.Toast;

import com.galvovex.zyb.App;

public class FailureUtil {

    /*
     * 错误信息处理显示
     * */
    public static void setFailMsg(String errorText) {
        if(errorText != null && errorText.contains("&")){
            // Splits on "&" and shows the second field, e.g. "7&Busy&Notice" shows "Busy".
            String[] texts = errorText.split("&", -1);
            Toast.makeText(App.Application, texts[1], Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(App.Application, errorText, Toast.LENGTH_SHORT).show();
        }
    }
}
