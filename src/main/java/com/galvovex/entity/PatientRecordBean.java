/*
 * Holds one PatientRecord under the name result, null until setResult is called.
 */
package com.galvovex.entity;

public class PatientRecordBean {
    private PatientRecord result;

    public PatientRecord getResult() {
        return result;
    }

    public void setResult(PatientRecord result) {
        this.result = result;
    }
}
