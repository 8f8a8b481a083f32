/*
 * An organisation in a list: code, name, level and a follow flag string.
 */
package com.galvovex.entity;

public class OrgList {
    private String orgCode;
    private String orgName;
    private String orgLevel;
    private String followFlag;
    public String getOrgCode() { return orgCode; }
    public String getOrgName() { return orgName; }
    public String getOrgLevel() { return orgLevel; }
    public String getFollowFlag() { return followFlag; }
}
