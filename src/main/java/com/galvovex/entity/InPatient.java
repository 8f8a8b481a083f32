/*
 * Wraps a list of InPatientBean entries, each holding four Strings: a patient id, a hospital id,
 * inDate and times. The list and every field start as null. The accessors only store and return
 * them and never parse inDate or times.
 */
package com.galvovex.entity;

import java.util.List;

public class InPatient {
    private List<InPatientBean> inPatientList;

    public List<InPatientBean> getInPatientList() {
        return inPatientList;
    }

    public void setInPatientList(List<InPatientBean> inPatientList) {
        this.inPatientList = inPatientList;
    }

    /**
     * Static nested, so entries need no enclosing InPatient instance.
     */
    public static class InPatientBean {
        private String inPatientId;
        private String inHospitalId;
        private String inDate;
        private String times;

        public String getInPatientId() {
            return inPatientId;
        }

        public void setInPatientId(String inPatientId) {
            this.inPatientId = inPatientId;
        }

        public String getInHospitalId() {
            return inHospitalId;
        }

        public void setInHospitalId(String inHospitalId) {
            this.inHospitalId = inHospitalId;
        }

        public String getInDate() {
            return inDate;
        }

        public void setInDate(String inDate) {
            this.inDate = inDate;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
