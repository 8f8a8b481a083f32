/*
 * Wraps the sonDeptDoctorList of TeamDoctor entries; the list stays null until
 * setSonDeptDoctorList is called.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqDoctorList {
    private List<TeamDoctor> sonDeptDoctorList;


    public List<TeamDoctor> getSonDeptDoctorList() {
        return sonDeptDoctorList;
    }

    public void setSonDeptDoctorList(List<TeamDoctor> sonDeptDoctorList) {
        this.sonDeptDoctorList = sonDeptDoctorList;
    }
}
