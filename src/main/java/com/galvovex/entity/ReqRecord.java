/*
 * Wraps a list of RecordList entries in a package-private field.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqRecord {
    List<RecordList> list;

    public List<RecordList> getList() {
        return list;
    }

    public void setList(List<RecordList> list) {
        this.list = list;
    }
}
