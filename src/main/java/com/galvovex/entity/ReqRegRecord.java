/*
 * Holds RegRecord items and hasMore, whose getter is getHasMore, not isHasMore.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqRegRecord {
    private boolean hasMore;
    private List<RegRecord> list;
    public boolean getHasMore() { return hasMore; }
    public List<RegRecord> getList() { return list; }
}
