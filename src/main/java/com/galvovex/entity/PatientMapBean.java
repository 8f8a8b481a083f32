/*
 * A serializable list of PatientMapEntity items together with a hint string.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class PatientMapBean implements Serializable {
    private List<PatientMapEntity> list;
    private String hint;
    public List<PatientMapEntity> getList() { return list; }
    public String getHint() { return hint; }
}
