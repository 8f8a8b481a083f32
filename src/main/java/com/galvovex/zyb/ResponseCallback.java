package com.galvovex.zyb;

/**
 * Callback of the old request API (BaseFragmentActivity.sendRequest); the same role as ResultInterface.
 */
public interface ResponseCallback extends ResultInterface {
}
