/*
 * Describes one registration slot entry: date, counts, fees, time period, department, spec, type
 * and a more-info flag. All twelve fields are Strings that start null, and the setters store
 * values unchecked, so counts and fees need parsing by the reader.
 */
package com.galvovex.entity;

public class RegList {
    private String regDate;
    /**
     * regTotalCount and regLeaveCount are independent text fields; nothing here keeps the leave
     * count at or below the total.
     */
    private String regTotalCount;
    private String regLeaveCount;
    /**
     * regFee and treatFee are separate strings; no sum or currency handling happens in this class.
     */
    private String regFee;
    /**
     * time and timeName are set independently, so they can disagree if only one is updated.
     */
    private String time;
    private String timeName;
    private String deptName;
    private String deptCode;
    private String spec;
    private String type;
    /**
     * A flag held as text; its accepted values are not checked here.
     */
    private String needMoreInfo;
    private String treatFee;


    public String getTreatFee() {
        return treatFee;
    }

    public void setTreatFee(String treatFee) {
        this.treatFee = treatFee;
    }

    public String getNeedMoreInfo() {
        return needMoreInfo;
    }

    public void setNeedMoreInfo(String needMoreInfo) {
        this.needMoreInfo = needMoreInfo;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public String getRegLeaveCount() {
        return regLeaveCount;
    }

    public void setRegLeaveCount(String regLeaveCount) {
        this.regLeaveCount = regLeaveCount;
    }

    public String getRegTotalCount() {
        return regTotalCount;
    }

    public void setRegTotalCount(String regTotalCount) {
        this.regTotalCount = regTotalCount;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
