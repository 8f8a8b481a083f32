/*
 * Holds an org name, level, follow flag, backList string and a list of FunList entries, each set
 * separately and null until set.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqSkin {
    /**
     * Text flag; no allowed values are checked.
     */
    private String followFlag;
    private String orgLevel;
    /**
     * A single String, not a Java list; any structure inside it is left to the reader.
     */
    private String backList;
    private List<FunList> funList;
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<FunList> getFunList() {
        return funList;
    }

    public void setFunList(List<FunList> funList) {
        this.funList = funList;
    }

    public String getBackList() {
        return backList;
    }

    public void setBackList(String backList) {
        this.backList = backList;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }
}
