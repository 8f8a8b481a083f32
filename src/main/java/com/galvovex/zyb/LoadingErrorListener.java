/*
 * Volley error listener that closes the loading dialog, then lets RequestErrorListener decide
 * whether the callback is told.
 */
package com.galvovex.zyb;

import com.android.volley.VolleyError;
import com.galvovex.View.LoadingDialog;

/**
 * Closes the loading dialog, then hands the error on.
 */
public class LoadingErrorListener extends RequestErrorListener {

    public LoadingErrorListener(BaseFragmentActivity activity, ResultInterface callback) {
        super(activity, callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs first and on every error, so the dialog closes even for connection errors that the
        // parent does not pass on.
        LoadingDialog.dismissLoading();
        super.onErrorResponse(error);
    }
}
