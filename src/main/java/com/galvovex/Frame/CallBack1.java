/*
 * Listener that reports one row position, with no view id.
 */
package com.galvovex.Frame;

public interface CallBack1 {
    void callBack(int position);
}
