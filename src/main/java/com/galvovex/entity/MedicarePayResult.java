/*
 * Reply with a code, a message and a payment URL.
 */
package com.galvovex.entity;

public class MedicarePayResult {
    private String code;
    private String msg;
    private String paymentUrl;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getPaymentUrl() { return paymentUrl; }
}
