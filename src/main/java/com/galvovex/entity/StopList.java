/*
 * Has the same shape as Stop but with title in place of reason; all four fields are read-only
 * Strings.
 */
package com.galvovex.entity;

public class StopList {
    private String doctorName;
    private String deptName;
    private String stopDate;
    private String title;
    public String getDoctorName() { return doctorName; }
    public String getDeptName() { return deptName; }
    public String getStopDate() { return stopDate; }
    public String getTitle() { return title; }
}
