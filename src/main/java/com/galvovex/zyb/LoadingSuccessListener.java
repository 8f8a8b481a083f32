package com.galvovex.zyb;

import com.galvovex.View.LoadingDialog;

/**
 * Closes the loading dialog, then hands the reply on.
 */
public class LoadingSuccessListener extends RequestSuccessListener {

    public LoadingSuccessListener(BaseFragmentActivity activity, ResultInterface callback) {
        super(activity, callback);
    }

    @Override
    public void onResponse(Object response) {
        LoadingDialog.dismissLoading();
        super.onResponse(response);
    }
}
