/*
 * Adds no behaviour of its own: its single constructor passes all five arguments unchanged to
 * ObjectRequest, so it behaves exactly as that class does.
 */
package com.galvovex.network;

import com.android.volley.Response;
import com.galvovex.HttpUtils.ObjectRequest;

import java.util.Map;

/**
 * The old name of the app's request (ObjectRequest).
 */
public class VolleyRequest extends ObjectRequest {
    public VolleyRequest(Class<?> cls, String url, Map<String, String> map,
                         Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(cls, url, map, listener, errorListener);
    }
}
