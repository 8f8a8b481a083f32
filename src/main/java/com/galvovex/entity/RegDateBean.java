/*
 * Wraps one RegDate, not a list: department code and name together with the registration date, all
 * read-only.
 */
package com.galvovex.entity;

public class RegDateBean {
    private RegDate regDate;

    public RegDate getRegDate() { return regDate; }

    public static class RegDate {
        private String deptCode;
        private String deptName;
        private String regDate;

        public String getDeptCode() { return deptCode; }
        public String getDeptName() { return deptName; }
        public String getRegDate() { return regDate; }
    }
}
