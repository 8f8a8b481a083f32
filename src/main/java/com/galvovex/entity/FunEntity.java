/*
 * Serializable wrapper around one list of FunList, returned as the same reference that was set.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class FunEntity implements Serializable {

    /**
     * Pinned to 1L so that Java serialization does not derive its own id from the shape of the
     * class.
     */
    private static final long serialVersionUID = 1L;
    List<FunList> list;

    public List<FunList> getList() {
        return list;
    }

    public void setList(List<FunList> list) {
        this.list = list;
    }
}
