/*
 * Volley success listener that hands each parsed reply, unchanged, to the given callback's
 * onSuccess.
 */
package com.galvovex.zyb;

import com.android.volley.Response;

/**
 * Hands a parsed reply to the callback.
 */
public class RequestSuccessListener implements Response.Listener<Object> {
    /**
     * Not read by onResponse here.
     */
    final BaseFragmentActivity activity;
    final ResultInterface callback;

    public RequestSuccessListener(BaseFragmentActivity activity, ResultInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        callback.onSuccess(response);
    }
}
