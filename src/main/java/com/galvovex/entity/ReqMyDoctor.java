/*
 * Wraps the myEmp list of MyDoctor entries, null until set.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqMyDoctor {

    private List<MyDoctor> myEmp;

    public List<MyDoctor> getMyEmp() {
        return myEmp;
    }

    public void setMyEmp(List<MyDoctor> myEmp) {
        this.myEmp = myEmp;
    }
}
