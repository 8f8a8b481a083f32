/*
 * Holds a list of VisitList entries, read through a single getter.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqVisitList {
    private List<VisitList> visitList;
    public List<VisitList> getVisitList() { return visitList; }
}
