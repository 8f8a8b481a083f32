/*
 * Serializable holder for four Strings (department, project, totalNum and subNum), set and read
 * through plain accessors. The count-named fields are text too, so callers must parse them
 * themselves.
 */
package com.galvovex.entity;

import java.io.Serializable;

/** 诊疗卡总行数实体类 */

public class CureCardBean implements Serializable {

    /**
     * The field name is capitalised, while its accessors are getDepartment and setDepartment.
     */
    private String Department;
    private String project;
    private String totalNum;
    private String subNum;

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }
}
