package com.galvovex.entity;

import java.util.List;

public class ReqAttenHospital {
    /**
     * No access modifier, so same-package code can bypass these accessors.
     */
    List<MyOrg> myOrg;

    public List<MyOrg> getMyOrg() {
        return myOrg;
    }

    public void setMyOrg(List<MyOrg> myOrg) {
        this.myOrg = myOrg;
    }
}
