/*
 * A list of DailyDetail items with their total amount, which is kept as a string and not summed
 * here.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqDailyListResult {
    private List<DailyDetail> list;
    private String totalAmount;

    public List<DailyDetail> getList() {
        return list;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
