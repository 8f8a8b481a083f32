/*
 * Holds one payment's details as eleven read-only Strings, including status, fee, payTime,
 * patientName, patientMobile, orderId, thirdOrderId, hisseq, qRCode and payMode.
 */
package com.galvovex.entity;

public class ReqPayDetailResult {
    private String status;
    private String fee;
    private String detail;
    private String payTime;
    private String patientName;
    private String patientMobile;
    private String orderId;
    private String thirdOrderId;
    private String hisseq;
    /**
     * The field is qRCode with a lower-case q, while its getter is getQRCode; anything that
     * matches fields by name must use qRCode.
     */
    private String qRCode;
    private String payMode;
    public String getStatus() { return status; }
    public String getFee() { return fee; }
    public String getDetail() { return detail; }
    public String getPayTime() { return payTime; }
    public String getPatientName() { return patientName; }
    public String getPatientMobile() { return patientMobile; }
    public String getOrderId() { return orderId; }
    public String getThirdOrderId() { return thirdOrderId; }
    public String getHisseq() { return hisseq; }
    public String getQRCode() { return qRCode; }
    public String getPayMode() { return payMode; }
}
