/*
 * Callback for an onKeshiClick tap, passing an id and the list position.
 */
package com.galvovex.Frame;

public interface ItemClickListener {
    void onKeshiClick(int id, int position);
}
