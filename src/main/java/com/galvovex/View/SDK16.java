/*
 * Forwards a Runnable to View.postOnAnimation, which runs it on the next animation frame.
 */
package com.galvovex.View;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View v, Runnable action){
        v.postOnAnimation(action);
    }
}
