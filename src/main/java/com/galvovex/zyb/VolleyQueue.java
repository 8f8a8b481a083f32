package com.galvovex.zyb;

import com.android.volley.RequestQueue;

/**
 * The old name of the app's one request queue (VolleyManager).
 */
public class VolleyQueue {
    public static RequestQueue getRequestQueue() {
        return VolleyManager.instance();
    }
}
