/*
 * Callback for a tap on a list item, given its position and view.
 */
package com.galvovex.Frame;

public interface ItemClickCallBack {
    void click(int position, android.view.View v);
}
