/*
 * Groups a list of RegisterInfoBean entries with two free-text strings, longNoticeInfo and
 * hintInfo.
 */
package com.galvovex.entity;

import java.util.List;

public class RegisterInfo {
    private String longNoticeInfo;
    private List<RegisterInfoBean> registerList;
    private String hintInfo;

    public String getLongNoticeInfo() {
        return longNoticeInfo;
    }

    public void setLongNoticeInfo(String longNoticeInfo) {
        this.longNoticeInfo = longNoticeInfo;
    }

    public String getHintInfo() {
        return hintInfo;
    }

    public void setHintInfo(String hintInfo) {
        this.hintInfo = hintInfo;
    }

    public List<RegisterInfoBean> getRegisterList() {
        return registerList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getRegisterList; null is accepted.
     */
    public void setRegisterList(List<RegisterInfoBean> registerList) {
        this.registerList = registerList;
    }
}
