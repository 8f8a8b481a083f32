/*
 * Groups a list of DailyDetail lines under one fee kind name and one fee string. The list is
 * stored and returned as the same reference and stays null until setDetailList is called.
 */
package com.galvovex.entity;

import java.util.List;

public class DailyDetailBean {
    private String feeKindName;
    private String fee;
    private List<DailyDetail> detailList;

    public String getFeeKindName() {
        return feeKindName;
    }

    public void setFeeKindName(String feeKindName) {
        this.feeKindName = feeKindName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public List<DailyDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DailyDetail> detailList) {
        this.detailList = detailList;
    }
}
