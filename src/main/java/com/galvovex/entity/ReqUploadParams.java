/*
 * Holds diseaseList and deptList as single Strings in package-private fields, not as Java lists;
 * any format inside them is not parsed here.
 */
package com.galvovex.entity;

public class ReqUploadParams {
    String diseaseList;
    String deptList;

    public String getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(String diseaseList) {
        this.diseaseList = diseaseList;
    }

    public String getDeptList() {
        return deptList;
    }

    public void setDeptList(String deptList) {
        this.deptList = deptList;
    }

}
