/*
 * Holds one code and name pair as mutable strings, both null until set; despite the List name it
 * stores a single entry, not a collection.
 */
package com.galvovex.MyHospital.entity;

public class FirstAreaList {
    private String firstAreaCode;
    private String firstAreaName;

    public String getFirstAreaCode() {
        return firstAreaCode;
    }

    public void setFirstAreaCode(String firstAreaCode) {
        this.firstAreaCode = firstAreaCode;
    }

    public String getFirstAreaName() {
        return firstAreaName;
    }

    public void setFirstAreaName(String firstAreaName) {
        this.firstAreaName = firstAreaName;
    }
}
