/*
 * Implemented by anything that reloads its content when refresh() is called.
 */
package com.galvovex.Frame;

public interface Refreshable {
    void refresh();
}
