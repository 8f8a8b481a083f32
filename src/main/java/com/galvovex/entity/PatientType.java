/*
 * A mutable id and name pair for a patient type. Both start null and are set through the setters.
 */
package com.galvovex.entity;

public class PatientType {
    private String patientTypeId;
    private String patientTypeName;
    public String getPatientTypeId() { return patientTypeId; }
    public void setPatientTypeId(String patientTypeId) { this.patientTypeId = patientTypeId; }
    public String getPatientTypeName() { return patientTypeName; }
    public void setPatientTypeName(String patientTypeName) { this.patientTypeName = patientTypeName; }
}
