/*
 * Listener that reports a view id and a row position.
 */
package com.galvovex.Frame;

public interface CallBack3 {
    void callBack(int id, int position);
}
