package com.galvovex.zyb;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a server error ("code&msg") to the callback; errors of the connection itself are not passed on.
 */
public class RequestErrorListener implements Response.ErrorListener {
    final BaseFragmentActivity activity;
    final ResultInterface callback;

    public RequestErrorListener(BaseFragmentActivity activity, ResultInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.getCause() == null) {
            callback.onError(error.getMessage());
        }
    }
}
