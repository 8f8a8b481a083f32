/*
 * Two-level grouping: a named parent holds areas, and each area holds its DeptList departments.
 * Walking getAreas and then getDepts reaches every department.
 */
package com.galvovex.entity;

import java.util.List;

public class DeptParentList {
    private String name;
    private List<AreasBean> areas;
    public String getName() { return name; }
    public List<AreasBean> getAreas() { return areas; }

    public static class AreasBean {
        private String name;
        private List<DeptList> depts;
        public String getName() { return name; }
        public List<DeptList> getDepts() { return depts; }
    }
}
