/*
 * Pairs a notice text with a list of SelfArriveBean records.
 */
package com.galvovex.entity;

import java.util.List;

public class SelfArrive {

    private String longNoticeInfo;
    /**
     * The list is stored and handed back as the same object, so changes made through either
     * reference are shared; it is null until set.
     */
    private List<SelfArriveBean> registerList;

    public String getLongNoticeInfo() {
        return longNoticeInfo;
    }

    public void setLongNoticeInfo(String longNoticeInfo) {
        this.longNoticeInfo = longNoticeInfo;
    }

    public List<SelfArriveBean> getRegisterList() {
        return registerList;
    }

    public void setRegisterList(List<SelfArriveBean> registerList) {
        this.registerList = registerList;
    }
}
