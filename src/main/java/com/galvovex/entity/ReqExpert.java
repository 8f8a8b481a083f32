/*
 * Read-only holder of ExpertList items and a hasMore flag, filled only by reflection.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqExpert {
    private List<ExpertList> list;
    private boolean hasMore;
    public List<ExpertList> getList() { return list; }
    public boolean isHasMore() { return hasMore; }
}
