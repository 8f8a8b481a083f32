/*
 * Holds doctorName, deptName, stopDate and reason; stopDate is a String, so no date parsing
 * happens here.
 */
package com.galvovex.entity;

public class Stop {
    private String doctorName;
    private String deptName;
    private String stopDate;
    private String reason;
    public String getDoctorName() { return doctorName; }
    public String getDeptName() { return deptName; }
    public String getStopDate() { return stopDate; }
    public String getReason() { return reason; }
}
