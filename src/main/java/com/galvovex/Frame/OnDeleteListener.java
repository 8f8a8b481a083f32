/*
 * Callback asking its owner to delete the record at a list position.
 */
package com.galvovex.Frame;

public interface OnDeleteListener {
    void deleteRecord(int position);
}
