/*
 * A mutable doctor record: code, name, department id and name, image URL, registration date, title
 * and speciality. Each field has a getter and a setter.
 */
package com.galvovex.entity;

public class OutDoctor {
    /**
     * All fields start null, and nothing checks values on set, so empty or null strings are stored
     * as given.
     */
    private String doctorCode;
    private String doctorName;
    /**
     * The department is keyed by deptId here, whereas MyDoctor uses deptCode.
     */
    private String deptId;
    private String deptName;
    private String imgUrl;
    private String regDate;
    private String title;
    private String speciality;
    public String getDoctorCode() { return doctorCode; }
    public void setDoctorCode(String doctorCode) { this.doctorCode = doctorCode; }
    public String getDoctorName() { return doctorName; }
    public void setDoctorName(String doctorName) { this.doctorName = doctorName; }
    public String getDeptId() { return deptId; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getRegDate() { return regDate; }
    public void setRegDate(String regDate) { this.regDate = regDate; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSpeciality() { return speciality; }
    public void setSpeciality(String speciality) { this.speciality = speciality; }
}
