/*
 * Wraps one list of SymtomBean items, stored and returned as the same object.
 */
package com.galvovex.entity;

import java.util.List;

public class Symptom {

    private List<SymtomBean> list;

    public List<SymtomBean> getList() {
        return list;
    }

    public void setList(List<SymtomBean> list) {
        this.list = list;
    }
}
