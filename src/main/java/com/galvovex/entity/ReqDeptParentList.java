/*
 * Wraps the grouped DeptParentList list under deptParentList.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqDeptParentList {
    private List<DeptParentList> deptParentList;
    public List<DeptParentList> getDeptParentList() { return deptParentList; }
}
