/*
 * Holds one second-level code and name pair as mutable strings, null until set; like FirstAreaList
 * it stores a single entry despite the List name.
 */
package com.galvovex.MyHospital.entity;

public class SecoudAreaList {
    private String secoundAreaCode;
    private String secoundAreaName;

    public String getSecoundAreaCode() {
        return secoundAreaCode;
    }

    public void setSecoundAreaCode(String secoundAreaCode) {
        this.secoundAreaCode = secoundAreaCode;
    }

    public String getSecoundAreaName() {
        return secoundAreaName;
    }

    public void setSecoundAreaName(String secoundAreaName) {
        this.secoundAreaName = secoundAreaName;
    }
}
