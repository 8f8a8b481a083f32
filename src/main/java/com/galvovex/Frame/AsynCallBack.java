package com.galvovex.Frame;

/**
 * Callback of the old request API (BaseActivity.request): the parsed reply, or the server's error code and text.
 */
public interface AsynCallBack<T> {
    boolean onJsonSuccess(T t);

    void onFailure(T t, Exception e, String errorNo, String strMsg);
}
