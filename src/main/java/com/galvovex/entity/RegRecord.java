/*
 * One registration order. It gathers ids, status, organisation, department, doctor, dates, fee,
 * payment, check-in and refund details, plus a list of Display name and value pairs. Every field
 * is read-only. The scalar fields are strings, apart from param, which is a TimesList, and
 * success, which is a boolean.
 */
package com.galvovex.entity;

import java.util.List;

public class RegRecord {
    /**
     * regId and orderId are separate identifiers. Further down, dcode and deptId are more codes
     * kept alongside doctorCode and deptCode.
     */
    private String regId;
    private String orderId;
    private String status;
    private String orgCode;
    private String orgName;
    private String deptCode;
    private String deptName;
    private String doctorCode;
    private String doctorName;
    private String regDate;
    private String regStoreDate;
    /**
     * param is a TimesList object, not a string, unlike the other scalar fields besides success.
     */
    private TimesList param;
    private String fee;
    private String hint;
    private String stopStatus;
    /**
     * canPay, its description and the two notices are strings, and nothing here turns them into a
     * boolean, so callers compare the text.
     */
    private String canPay;
    private String canPayDesc;
    private String canPayNotice;
    private String payLaterNotice;
    /**
     * The check-in fields are a combined check-in-and-pay marker with its message, a flag, a time
     * segment and an end time, all as text.
     */
    private String checkInAndPay;
    private String checkInAndPayMsg;
    private String checkInFlag;
    private String checkInTimeSeg;
    private String checkInEndTime;
    /**
     * Starts null until filled, so check it before iterating.
     */
    private List<Display> displayList;
    /**
     * The only boolean field; it is false when never filled.
     */
    private boolean success;
    private String orderStatus;
    private String payStatus;
    private String refundTag;
    private String tipMessage;
    private String dcode;
    private String deptId;
    /**
     * Refund data is split across refundable, unsubscribeable, refundReasons as a single string,
     * and refundTag above.
     */
    private String refundable;
    private String unsubscribeable;
    private String refundReasons;
    public String getRegId() { return regId; }
    public String getOrderId() { return orderId; }
    public String getStatus() { return status; }
    public String getOrgCode() { return orgCode; }
    public String getOrgName() { return orgName; }
    public String getDeptCode() { return deptCode; }
    public String getDeptName() { return deptName; }
    public String getDoctorCode() { return doctorCode; }
    public String getDoctorName() { return doctorName; }
    public String getRegDate() { return regDate; }
    public String getRegStoreDate() { return regStoreDate; }
    public TimesList getParam() { return param; }
    public String getFee() { return fee; }
    public String getHint() { return hint; }
    public String getStopStatus() { return stopStatus; }
    public String getCanPay() { return canPay; }
    public String getCanPayDesc() { return canPayDesc; }
    public String getCanPayNotice() { return canPayNotice; }
    public String getPayLaterNotice() { return payLaterNotice; }
    public String getCheckInAndPay() { return checkInAndPay; }
    public String getCheckInAndPayMsg() { return checkInAndPayMsg; }
    public String getCheckInFlag() { return checkInFlag; }
    public String getCheckInTimeSeg() { return checkInTimeSeg; }
    public String getCheckInEndTime() { return checkInEndTime; }
    public List<Display> getDisplayList() { return displayList; }
    public boolean isSuccess() { return success; }
    public String getOrderStatus() { return orderStatus; }
    public String getPayStatus() { return payStatus; }
    public String getRefundTag() { return refundTag; }
    public String getTipMessage() { return tipMessage; }
    public String getDcode() { return dcode; }
    public String getDeptId() { return deptId; }
    public String getRefundable() { return refundable; }
    public String getUnsubscribeable() { return unsubscribeable; }
    public String getRefundReasons() { return refundReasons; }
}
