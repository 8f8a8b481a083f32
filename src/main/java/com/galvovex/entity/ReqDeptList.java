/*
 * Wraps the flat DeptList department list under deptList.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqDeptList {
    private List<DeptList> deptList;
    public List<DeptList> getDeptList() { return deptList; }
}
