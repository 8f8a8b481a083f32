/*
 * A TeamDoctor with a department name and code and a registration date added.
 */
package com.galvovex.entity;

public class ExpertList extends TeamDoctor {
    private String deptName;
    private String deptCode;
    private String regDate;
    public String getDeptName() { return deptName; }
    public String getDeptCode() { return deptCode; }
    public String getRegDate() { return regDate; }
}
