/*
 * Shape of the registration reminder response: result holds one MyRegisterAlert per entry, each
 * with doctor, department, speciality, registration date, image URL, title, status text and its
 * noticeDates.
 */
package com.galvovex.MyDoctor.entity;

import java.util.List;

public class MyRegisterAlertBean {
    private List<MyRegisterAlert> result;

    public List<MyRegisterAlert> getResult() {
        return result;
    }

    /**
     * Read-only here: getters return the fields themselves, and any field never filled stays null,
     * noticeDates included.
     */
    public static class MyRegisterAlert {
        private String doctorCode;
        private String doctorName;
        private String deptName;
        private String speciality;
        private String regDate;
        private String imgUrl;
        private String title;
        private String status;
        private List<String> noticeDates;

        public String getDoctorCode() { return doctorCode; }
        public String getDoctorName() { return doctorName; }
        public String getDeptName() { return deptName; }
        public String getSpeciality() { return speciality; }
        public String getRegDate() { return regDate; }
        public String getImgUrl() { return imgUrl; }
        public String getTitle() { return title; }
        public String getStatus() { return status; }
        public List<String> getNoticeDates() { return noticeDates; }
    }
}
