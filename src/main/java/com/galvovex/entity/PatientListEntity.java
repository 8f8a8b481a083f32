/*
 * A patient entry: patient id, the three numbers userJKK, userYLZ and userIdCard, and the name of
 * the patient type, all read-only.
 */
package com.galvovex.entity;

public class PatientListEntity {
    private String patientId;
    private String userJKK;
    private String userYLZ;
    private String userIdCard;
    private String patientTypeName;
    public String getPatientId() { return patientId; }
    public String getUserJKK() { return userJKK; }
    public String getUserYLZ() { return userYLZ; }
    public String getUserIdCard() { return userIdCard; }
    public String getPatientTypeName() { return patientTypeName; }
}
