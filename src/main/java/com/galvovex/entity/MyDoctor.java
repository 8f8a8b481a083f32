/*
 * A doctor record: doctor code and name, title, organisation and department each given by code and
 * name, image URL, speciality and registration date.
 */
package com.galvovex.entity;

public class MyDoctor {
    /**
     * Doctor, organisation and department each come as a code plus a name, and all fields are
     * read-only strings.
     */
    private String doctorCode;
    private String doctorName;
    private String title;
    private String orgCode;
    private String orgName;
    private String deptCode;
    private String deptName;
    private String imgUrl;
    private String speciality;
    private String regDate;
    public String getDoctorCode() { return doctorCode; }
    public String getDoctorName() { return doctorName; }
    public String getTitle() { return title; }
    public String getOrgCode() { return orgCode; }
    public String getOrgName() { return orgName; }
    public String getDeptCode() { return deptCode; }
    public String getDeptName() { return deptName; }
    public String getImgUrl() { return imgUrl; }
    public String getSpeciality() { return speciality; }
    public String getRegDate() { return regDate; }
}
