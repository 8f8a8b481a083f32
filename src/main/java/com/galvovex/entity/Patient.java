/*
 * A serializable patient: code and name, a default flag, gender code and gender name, ID number,
 * mobile and patient name.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class Patient implements Serializable {
    /**
     * Only pcode, pname and defaultFlag have setters; the rest are read-only.
     */
    private String pcode;
    /**
     * pname and patientName are separate fields, so setting one leaves the other unchanged.
     */
    private String pname;
    private String defaultFlag;
    private String gender;
    private String genderName;
    private String idNo;
    private String mobile;
    private String patientName;
    public String getPcode() { return pcode; }
    public void setPcode(String pcode) { this.pcode = pcode; }
    public String getPname() { return pname; }
    public void setPname(String pname) { this.pname = pname; }
    public String getDefaultFlag() { return defaultFlag; }
    public void setDefaultFlag(String defaultFlag) { this.defaultFlag = defaultFlag; }
    public String getGender() { return gender; }
    public String getGenderName() { return genderName; }
    public String getIdNo() { return idNo; }
    public String getMobile() { return mobile; }
    public String getPatientName() { return patientName; }
}
