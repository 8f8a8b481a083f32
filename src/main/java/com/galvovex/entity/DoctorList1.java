/*
 * A serializable doctor profile: photo, name, department, title, specialty, intro, clinic date,
 * fee and honours, all held as strings.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so an instance can be written out whole.
 */
public class DoctorList1 implements Serializable {
    private String image;
    private String docName;
    private String deptName;
    private String title;
    private String spec;
    private String intro;
    /**
     * The clinic date is a plain string, and no format is checked here.
     */
    private String outDate;
    private String fee;
    private String honor;

    public String getImage() { return image; }
    public String getDocName() { return docName; }
    public String getDeptName() { return deptName; }
    public String getTitle() { return title; }
    public String getSpec() { return spec; }
    public String getIntro() { return intro; }
    public String getOutDate() { return outDate; }
    public String getFee() { return fee; }
    public String getHonor() { return honor; }
}
