/*
 * Holds a doctor's doctorCode, doctorName, title, imgUrl, speciality, info and followFlag as
 * Strings, plus a list of RegList entries. followFlag is text, not a boolean, so callers compare
 * its value as a string.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqSchedule {
    private String doctorCode;
    private String doctorName;
    private String title;
    private String imgUrl;
    private String speciality;
    private String info;
    private String followFlag;
    private List<RegList> regList;
    public String getDoctorCode() { return doctorCode; }
    public String getDoctorName() { return doctorName; }
    public String getTitle() { return title; }
    public String getImgUrl() { return imgUrl; }
    public String getSpeciality() { return speciality; }
    public String getInfo() { return info; }
    public String getFollowFlag() { return followFlag; }
    public List<RegList> getRegList() { return regList; }
}
