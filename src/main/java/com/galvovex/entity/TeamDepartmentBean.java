/*
 * Wraps a result Department holding officeInfo, intro and TeamDoctor entries; callers must
 * null-check result before reading its fields.
 */
package com.galvovex.entity;

import java.util.List;

public class TeamDepartmentBean {
    private Department result;

    public Department getResult() { return result; }

    public static class Department {
        private String officeInfo;
        private String intro;
        private List<TeamDoctor> doctors;

        public String getOfficeInfo() { return officeInfo; }
        public String getIntro() { return intro; }
        public List<TeamDoctor> getDoctors() { return doctors; }
    }
}
