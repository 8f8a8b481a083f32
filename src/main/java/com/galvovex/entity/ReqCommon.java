/*
 * A general reply: code, message, title, error message and status. It also carries idAc, patient
 * name, refund order id, one PatientRecord and a list of PatientListEntity.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqCommon {
    /**
     * msg and errorMessage are separate fields, and reading one never falls back to the other.
     */
    private String code;
    private String msg;
    private String title;
    private String errorMessage;
    private String status;
    private String idAc;
    private String patientName;
    private String refundOrderId;
    private PatientRecord patient;
    private List<PatientListEntity> patientList;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getTitle() { return title; }
    public String getErrorMessage() { return errorMessage; }
    public String getStatus() { return status; }
    public String getIdAc() { return idAc; }
    public String getPatientName() { return patientName; }
    public String getRefundOrderId() { return refundOrderId; }
    public PatientRecord getPatient() { return patient; }
    public List<PatientListEntity> getPatientList() { return patientList; }
}
