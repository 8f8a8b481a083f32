/*
 * Holds one registration record as twenty-five String fields, each with a getter and setter. It
 * implements Serializable with no explicit serial version id, so the runtime derives one from the
 * class members. Adding, removing or renaming a field changes that id, and an instance serialized
 * before the change will not read back. The same type fills the lists held by SelfArrive and
 * SelfArriveResult.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class SelfArriveBean implements Serializable {

    private String patientName;
    private String sex;
    /**
     * Age is text, not a number, so no range is enforced and any parsing falls to the reader.
     */
    private String age;
    private String diagnoseArea;
    private String opDepartmentName;
    private String opDoctorName;
    /**
     * seqNo and queueNo are separate strings; nothing here ties one to the other.
     */
    private String seqNo;
    private String queueNo;
    /**
     * Times are kept as unparsed strings; this class neither formats nor compares them.
     */
    private String checkInTime;
    private String diagnoseTime;
    private String ipSeqNoText;
    /**
     * diagnoseArea and diagnoseRoom are kept apart, so a display that needs both must join them
     * itself.
     */
    private String diagnoseRoom;
    private String registerType;
    private String patientCardNo;
    /**
     * Amounts are strings too: no arithmetic, rounding or currency handling happens here, so
     * callers must parse registerAmount and diagnoseAmount before adding them.
     */
    private String registerAmount;
    private String diagnoseAmount;
    private String patientTypeListName;
    /**
     * acountAmount keeps this spelling in the field, the getter and the setter, so any mapping by
     * name must use it as written.
     */
    private String acountAmount;
    private String registerId;
    /**
     * patientTypeListNameTwo is declared after registerId, but its accessors sit next to those of
     * patientTypeListName.
     */
    private String patientTypeListNameTwo;
    private String checkInBeginTime;
    /**
     * Flag and status values are free text; no set of allowed values is checked.
     */
    private String checkInTypeFlag;
    private String checkingStatus;
    private String remark;
    /**
     * checkInEndTime pairs by name with checkInBeginTime, but nothing checks that one comes after
     * the other.
     */
    private String checkInEndTime;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDiagnoseArea() {
        return diagnoseArea;
    }

    public void setDiagnoseArea(String diagnoseArea) {
        this.diagnoseArea = diagnoseArea;
    }

    public String getOpDepartmentName() {
        return opDepartmentName;
    }

    public void setOpDepartmentName(String opDepartmentName) {
        this.opDepartmentName = opDepartmentName;
    }

    public String getOpDoctorName() {
        return opDoctorName;
    }

    public void setOpDoctorName(String opDoctorName) {
        this.opDoctorName = opDoctorName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(String diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }

    public String getIpSeqNoText() {
        return ipSeqNoText;
    }

    public void setIpSeqNoText(String ipSeqNoText) {
        this.ipSeqNoText = ipSeqNoText;
    }

    public String getDiagnoseRoom() {
        return diagnoseRoom;
    }

    public void setDiagnoseRoom(String diagnoseRoom) {
        this.diagnoseRoom = diagnoseRoom;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getPatientCardNo() {
        return patientCardNo;
    }

    public void setPatientCardNo(String patientCardNo) {
        this.patientCardNo = patientCardNo;
    }

    public String getRegisterAmount() {
        return registerAmount;
    }

    public void setRegisterAmount(String registerAmount) {
        this.registerAmount = registerAmount;
    }

    public String getDiagnoseAmount() {
        return diagnoseAmount;
    }

    public void setDiagnoseAmount(String diagnoseAmount) {
        this.diagnoseAmount = diagnoseAmount;
    }

    public String getPatientTypeListName() {
        return patientTypeListName;
    }

    public void setPatientTypeListName(String patientTypeListName) {
        this.patientTypeListName = patientTypeListName;
    }

    public String getPatientTypeListNameTwo() {
        return patientTypeListNameTwo;
    }

    public void setPatientTypeListNameTwo(String patientTypeListNameTwo) {
        this.patientTypeListNameTwo = patientTypeListNameTwo;
    }

    public String getAcountAmount() {
        return acountAmount;
    }

    public void setAcountAmount(String acountAmount) {
        this.acountAmount = acountAmount;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getCheckInBeginTime() {
        return checkInBeginTime;
    }

    public void setCheckInBeginTime(String checkInBeginTime) {
        this.checkInBeginTime = checkInBeginTime;
    }

    public String getCheckInTypeFlag() {
        return checkInTypeFlag;
    }

    public void setCheckInTypeFlag(String checkInTypeFlag) {
        this.checkInTypeFlag = checkInTypeFlag;
    }

    public String getCheckingStatus() {
        return checkingStatus;
    }

    public void setCheckingStatus(String checkingStatus) {
        this.checkingStatus = checkingStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCheckInEndTime() {
        return checkInEndTime;
    }

    /**
     * Every setter stores the value as given, including null or an empty string.
     */
    public void setCheckInEndTime(String checkInEndTime) {
        this.checkInEndTime = checkInEndTime;
    }
}
