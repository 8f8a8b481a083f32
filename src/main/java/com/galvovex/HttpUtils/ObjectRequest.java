/*
 * Runs a Volley request, POST unless another method is given, that sends form parameters from a
 * map and checks the JSON reply before Gson turns it into a class the caller chooses.
 * parseNetworkResponse stores any Set-Cookie header through Common, and getHeaders sends the
 * stored cookie back, so that cookie is state shared by all such requests. A reply code other than
 * "0" or "30" becomes a VolleyError whose message joins code, msg and an optional title with "&",
 * the form FailureUtil.setFailMsg splits for display.
 */
package com.galvovex.HttpUtils;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.Common;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ObjectRequest extends Request<Object> {
    private int method;
    private String mUrl = null;
    private Map<String, String> map = null;
    /**
     * When true, parseNetworkResponse logs the URL, the parameters and the raw reply body.
     */
    private boolean isShowLog = false;

    private final Response.Listener<Object> mListener;
    /**
     * Target type for the second Gson pass on a successful reply; the result is delivered as
     * Object, so callers cast it.
     */
    private Class<?> mClass;

    public ObjectRequest(Class<?> cls, int method, String url, Map<String, String> map, Response.Listener<Object> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.method = method;
        this.mUrl = url;
        this.mListener = listener;
        this.mClass = cls;
        this.map = map;
    }

    public ObjectRequest(Class<?> cls, String url, Map<String, String> map,
                         Response.Listener<Object> listener, Response.ErrorListener errorListener) {

        this(cls, Method.POST, url, map, listener, errorListener);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        // cookie的存储
        Map<String, String> head = response.headers;
        String cookie = head.get("Set-Cookie");
        if (cookie != null) {
            // Replaces the HttpOnly attribute text with a space before storing, since the stored
            // string is later sent as the request cookie header.
            cookie = cookie.replace("HttpOnly", " ");
            Common.setCookie(cookie);
        }

        Gson gson = new Gson();
        String parsed;
        try {
            // Decodes the body with the charset named in the headers; if that charset is
            // unsupported, it falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            parsed = new String(response.data);
        }
        if (isShowLog) {
            Log.i("ObjectRequest_请求参数url", mUrl);
            Log.i("ObjectRequest_请求参数map", map == null ? "map为null" : map.toString());
            Log.i("ObjectRequest_返回参数json", parsed);
        }
        // The first parse reads only the shared envelope fields, which decide success or error.
        ReqCommon res = gson.fromJson(parsed, ReqCommon.class);
        if (null == res.getCode()) {
            return Response.error(new VolleyError("服务器json错误"));
        }
        // For example, code "12" with msg "Fail" and no title gives the error message "12&Fail".
        if (!"0".equals((res.getCode())) && !"30".equals(res.getCode())) { //code 不是 0 或 30 时返回错误
            String returnMsg = "";
            if (res.getTitle() != null) {
                returnMsg = res.getCode() + "&" + res.getMsg() + "&" + res.getTitle();
            } else {
                returnMsg = res.getCode() + "&" + res.getMsg();
            }
            return Response.error(new VolleyError(returnMsg));
        }
        // Parses the same body again, this time into the requested class, with a cache entry
        // derived from the response headers.
        return Response.success(gson.fromJson(parsed, mClass), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * 请求的参数，POST请求时必须添加；
     * 重写getParams()方法
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns an empty map rather than null when no parameters were given.
        if (map == null) {
            return new HashMap<String, String>();
        } else {
            return map;
        }
    }

    /**
     * 重写getHeaders方法
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String cookie = Common.getCookie();
        if (cookie != null) {
            hashMap.put("cookie", cookie);
        }
        hashMap.put("Accept", "text/xml,application/json");
        hashMap.put("Mime-Type", "text/plain;application/json");
        hashMap.put("User-Agent", "SYT2-ANDROID-4");
        return hashMap;
    }

    @Override
    protected void deliverResponse(Object response) {
        mListener.onResponse(response);
    }
}
