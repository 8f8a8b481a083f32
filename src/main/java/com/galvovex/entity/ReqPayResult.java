/*
 * Holds a payment outcome as Strings: status, failReason, fee, subject, detail and payMode. None
 * of them is typed, so callers compare status as text and parse fee.
 */
package com.galvovex.entity;

public class ReqPayResult {
    private String status;
    private String failReason;
    private String fee;
    private String subject;
    private String detail;
    private String payMode;
    public String getStatus() { return status; }
    public String getFailReason() { return failReason; }
    public String getFee() { return fee; }
    public String getSubject() { return subject; }
    public String getDetail() { return detail; }
    public String getPayMode() { return payMode; }
}
