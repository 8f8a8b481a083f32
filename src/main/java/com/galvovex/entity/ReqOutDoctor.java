/*
 * Wraps outDoctorList of OutDoctor entries; the setter stores the given list reference without
 * copying.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqOutDoctor {

    private List<OutDoctor> outDoctorList;

    public List<OutDoctor> getOutDoctorList() {
        return outDoctorList;
    }

    public void setOutDoctorList(List<OutDoctor> outDoctorList) {
        this.outDoctorList = outDoctorList;
    }
}
