/*
 * Read-only holder of an OrgList list; with no setter, only reflection fills it.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqFindHospital {
    private List<OrgList> orgList;
    public List<OrgList> getOrgList() { return orgList; }
}
