/*
 * Holds two separate Patient lists, patientList and patients, and a success flag; getters only.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqPatients {
    private List<Patient> patientList;
    private List<Patient> patients;
    private boolean success;
    public List<Patient> getPatientList() { return patientList; }
    public List<Patient> getPatients() { return patients; }
    public boolean isSuccess() { return success; }
}
