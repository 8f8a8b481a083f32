/*
 * Holds SicknessList items, each pairing an id with a SicknessParticular detail object; both
 * levels are read-only.
 */
package com.galvovex.entity;

import java.util.List;

public class Sickness {
    private List<SicknessList> list;

    public List<SicknessList> getList() { return list; }

    public static class SicknessList {
        private String id;
        private SicknessParticular sicknessDetail;

        public String getId() { return id; }
        public SicknessParticular getSicknessDetail() { return sicknessDetail; }
    }
}
