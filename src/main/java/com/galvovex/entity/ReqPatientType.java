/*
 * Holds a visitFlag, a list of PatientType options and a list of nested PatientListEntity rows.
 * Each row ties a patientId to its userJKK and userYLZ values and to a patient type given by both
 * id and name. Every field is read-only, with getters and no setters.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqPatientType {
    private String visitFlag;
    private List<PatientType> patientTypeList;
    private List<PatientListEntity> patientList;
    public String getVisitFlag() { return visitFlag; }
    public List<PatientType> getPatientTypeList() { return patientTypeList; }
    public List<PatientListEntity> getPatientList() { return patientList; }

    public static class PatientListEntity {
        private String patientId;
        private String userJKK;
        private String userYLZ;
        private String patientTypeId;
        private String patientTypeName;
        public String getPatientId() { return patientId; }
        public String getUserJKK() { return userJKK; }
        public String getUserYLZ() { return userYLZ; }
        public String getPatientTypeId() { return patientTypeId; }
        public String getPatientTypeName() { return patientTypeName; }
    }
}
