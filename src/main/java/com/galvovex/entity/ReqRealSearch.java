/*
 * Wraps a list of RealList entries; null until setList runs.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqRealSearch {

    private List<RealList> list;

    public List<RealList> getList() {
        return list;
    }

    public void setList(List<RealList> list) {
        this.list = list;
    }
}
