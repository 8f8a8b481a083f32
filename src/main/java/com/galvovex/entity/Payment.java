/*
 * A serializable payment entry with a pay date and a fee, both read-only strings.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class Payment implements Serializable {
    private String payDate;
    private String fee;

    public String getPayDate() {
        return payDate;
    }

    public String getFee() {
        return fee;
    }
}
