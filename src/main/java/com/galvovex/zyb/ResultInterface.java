/*
 * Callback pair for request results: a parsed response or an error message.
 */
package com.galvovex.zyb;

/**
 * Des:接口返回给类
 */
public interface ResultInterface {
    void onSuccess(Object result);

    void onError(String errorMessage);
}
