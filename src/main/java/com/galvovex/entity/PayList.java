/*
 * One fee line: its name and amount, both kept as text.
 */
package com.galvovex.entity;

public class PayList {
    private String feeName;
    private String feeAmount;
    public String getFeeName() { return feeName; }
    public String getFeeAmount() { return feeAmount; }
}
