/*
 * Carries a canEval text flag and a list of DoctorEvalutionList entries; both start null.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqDoctorEvalution implements Serializable {
    /**
     * Values of this flag are not checked here; compare them as strings.
     */
    String canEval;
    List<DoctorEvalutionList> list;

    public String getCanEval() {
        return canEval;
    }

    public void setCanEval(String canEval) {
        this.canEval = canEval;
    }

    public List<DoctorEvalutionList> getList() {
        return list;
    }

    public void setList(List<DoctorEvalutionList> list) {
        this.list = list;
    }
}
