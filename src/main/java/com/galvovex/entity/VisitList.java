/*
 * Holds one visit entry as seventeen String fields, each with a getter and setter, flags and
 * amounts included. The accessors are not in field order. The opType field is declared after its
 * own accessors at the end of the class, which Java allows because a field's position in the class
 * body does not affect its use by methods.
 */
package com.galvovex.entity;

public class VisitList {
    //缴费类型
    private String selfPayType;
    //就诊时间
    private String visitDate;
    //就诊人姓名
    private String patientName;
    /**
     * regStoreDate and visitDate are both unparsed date text; nothing relates the two.
     */
    private String regStoreDate;
    private String rmk;
    private String deptName;
    private String doctorName;
    private String patientType;
    //本次挂号是否需要报到缴费
    private String checkInAndPay;
    /**
     * checkInFlag sits beside checkInAndPay, but the two are set independently and nothing keeps
     * them consistent.
     */
    private String checkInFlag;
    private String hisSeq;
    /**
     * canPay is a String, not a boolean, so callers compare its text; an unset value is null
     * rather than false.
     */
    private String canPay;
    //是否部分费用已经支付过
    private String payPartialFeeFlag;
    //应缴费金额
    private String payAmount;
    /**
     * orderType and hisVisitId are plain text, and no allowed values are checked.
     */
    private String orderType;
    private String hisVisitId;

    public String getSelfPayType() {
        return selfPayType;
    }

    public void setSelfPayType(String selfPayType) {
        this.selfPayType = selfPayType;
    }

    public String getHisVisitId() {
        return hisVisitId;
    }

    public void setHisVisitId(String hisVisitId) {
        this.hisVisitId = hisVisitId;
    }

    public String getCanPay() {
        return canPay;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }

    public String getPayPartialFeeFlag() {
        return payPartialFeeFlag;
    }

    public void setPayPartialFeeFlag(String payPartialFeeFlag) {
        this.payPartialFeeFlag = payPartialFeeFlag;
    }

    /**
     * The amount comes back as the stored text, so any sum or comparison needs parsing by the
     * caller.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientType() {
        return patientType;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public String getCheckInAndPay() {
        return checkInAndPay;
    }

    public void setCheckInAndPay(String checkInAndPay) {
        this.checkInAndPay = checkInAndPay;
    }

    public String getCheckInFlag() {
        return checkInFlag;
    }

    public void setCheckInFlag(String checkInFlag) {
        this.checkInFlag = checkInFlag;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getHisSeq() {
        return hisSeq;
    }

    public void setHisSeq(String hisSeq) {
        this.hisSeq = hisSeq;
    }

    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRegStoreDate() {
        return regStoreDate;
    }

    public void setRegStoreDate(String regStoreDate) {
        this.regStoreDate = regStoreDate;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    /**
     * Declared after getOpType and setOpType; moving it up changes nothing, and like the other
     * fields it is null until set.
     */
    private String opType;


}
