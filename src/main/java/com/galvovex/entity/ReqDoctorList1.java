/*
 * A list of DoctorList1 entries with a hasMore flag, which is a primitive boolean and starts
 * false.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqDoctorList1 {
    private boolean hasMore;
    private List<DoctorList1> list;

    public boolean getHasMore() { return hasMore; }
    public List<DoctorList1> getList() { return list; }
}
