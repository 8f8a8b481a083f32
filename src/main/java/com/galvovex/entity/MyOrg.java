/*
 * An organisation: code, name, level and image URL, all strings read through getters only.
 */
package com.galvovex.entity;

public class MyOrg {
    private String orgCode;
    private String orgName;
    private String orgLevel;
    private String imgUrl;
    public String getOrgCode() { return orgCode; }
    public String getOrgName() { return orgName; }
    public String getOrgLevel() { return orgLevel; }
    public String getImgUrl() { return imgUrl; }
}
