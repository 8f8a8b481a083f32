/*
 * Wraps a list of QueueBean entries as registerList; the list stays null until set.
 */
package com.galvovex.entity;

import java.util.List;

public class Queue {
    private List<QueueBean> registerList;

    public List<QueueBean> getRegisterList() {
        return registerList;
    }

    public void setRegisterList(List<QueueBean> registerList) {
        this.registerList = registerList;
    }
}
