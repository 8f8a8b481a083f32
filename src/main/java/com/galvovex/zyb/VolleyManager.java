/*
 * Lazily creates one Volley request queue from App.Application under a class lock and returns it
 * to every caller.
 */
package com.galvovex.zyb;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static RequestQueue myInstance;

    public static RequestQueue instance() {
        synchronized (RequestQueue.class) {
            if (myInstance == null) {
                myInstance = Volley.newRequestQueue(App.Application);
            }
        }

        return myInstance;
    }
}
