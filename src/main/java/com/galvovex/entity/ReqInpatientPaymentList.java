/*
 * Serializable holder of Payment rows plus a marginSum kept as a String, not a number; both are
 * read-only.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqInpatientPaymentList implements Serializable {
    private List<Payment> list;
    private String marginSum;

    public List<Payment> getList() {
        return list;
    }

    public String getMarginSum() {
        return marginSum;
    }
}
