/*
 * Wraps a list of HealthList entries; the field is package-private.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqHealthMsg {
    List<HealthList> list;

    public List<HealthList> getList() {
        return list;
    }

    public void setList(List<HealthList> list) {
        this.list = list;
    }
}
