/*
 * Holds a regId and its patientId, both read-only Strings.
 */
package com.galvovex.entity;

public class ReqRegId {
    private String regId;
    private String patientId;
    public String getRegId() { return regId; }
    public String getPatientId() { return patientId; }
}
