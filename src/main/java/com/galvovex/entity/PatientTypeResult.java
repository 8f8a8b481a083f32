/*
 * A serializable holder of the single userYBGRBH string.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class PatientTypeResult implements Serializable {
    private String userYBGRBH;
    public String getUserYBGRBH() { return userYBGRBH; }
}
