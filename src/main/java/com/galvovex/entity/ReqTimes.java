/*
 * Pairs a list of TimesList entries with an infoName string; the two are set independently and
 * start null.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqTimes {
    private List<TimesList> list;
    private String infoName;

    public List<TimesList> getList() {
        return list;
    }

    public void setList(List<TimesList> list) {
        this.list = list;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }
}
