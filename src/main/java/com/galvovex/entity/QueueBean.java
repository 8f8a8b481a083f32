/*
 * Carries one queue entry as plain strings: department, doctor, room, register id, sequence
 * numbers, waiting count, check-in time, type and title. Every field starts null and no setter
 * checks or converts its value, so numeric-looking fields such as the waiting count must be parsed
 * by whoever reads them.
 */
package com.galvovex.entity;

public class QueueBean {
    private String opDepartment;

    private String doctorName;

    private String diagnostRoom;

    private String registerId;

    /**
     * queueSeqNo and recentQueueSeqNo are separate strings; nothing here compares them or keeps
     * either ahead of the other.
     */
    private String queueSeqNo;

    private String recentQueueSeqNo;

    /**
     * Stored as text, so a caller needing a number must parse it and handle null or non-numeric
     * input itself.
     */
    private String peopleNumNeededToWait;

    /**
     * No format is enforced; the string is kept exactly as given.
     */
    private String checkInTime;

    private String registerType;

    private String doctorTitle;



    public String getOpDepartment() {
        return opDepartment;
    }

    public void setOpDepartment(String opDepartment) {
        this.opDepartment = opDepartment;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDiagnostRoom() {
        return diagnostRoom;
    }

    public void setDiagnostRoom(String diagnostRoom) {
        this.diagnostRoom = diagnostRoom;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getQueueSeqNo() {
        return queueSeqNo;
    }

    public void setQueueSeqNo(String queueSeqNo) {
        this.queueSeqNo = queueSeqNo;
    }

    public String getRecentQueueSeqNo() {
        return recentQueueSeqNo;
    }

    public void setRecentQueueSeqNo(String recentQueueSeqNo) {
        this.recentQueueSeqNo = recentQueueSeqNo;
    }

    public String getPeopleNumNeededToWait() {
        return peopleNumNeededToWait;
    }

    public void setPeopleNumNeededToWait(String peopleNumNeededToWait) {
        this.peopleNumNeededToWait = peopleNumNeededToWait;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }
}
