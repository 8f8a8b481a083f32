/*
 * Serializable doctor record made of eight Strings with getters only: oriCode, doctorName,
 * doctorImage, certificates, speciality, info, outCall and awards. Being Serializable, it can be
 * put whole into an Intent or Bundle extra.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class TeamDoctor implements Serializable {
    private String oriCode;
    private String doctorName;
    private String doctorImage;
    private String certificates;
    private String speciality;
    private String info;
    private String outCall;
    private String awards;
    public String getOriCode() { return oriCode; }
    public String getDoctorName() { return doctorName; }
    public String getDoctorImage() { return doctorImage; }
    public String getCertificates() { return certificates; }
    public String getSpeciality() { return speciality; }
    public String getInfo() { return info; }
    public String getOutCall() { return outCall; }
    public String getAwards() { return awards; }
}
