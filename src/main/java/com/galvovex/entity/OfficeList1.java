/*
 * A serializable department description: code, name, introduction and feature text, all read-only
 * strings.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class OfficeList1 implements Serializable {
    private String deptCode;
    private String deptName;
    private String intro;
    private String feature;
    public String getDeptCode() { return deptCode; }
    public String getDeptName() { return deptName; }
    public String getIntro() { return intro; }
    public String getFeature() { return feature; }
}
