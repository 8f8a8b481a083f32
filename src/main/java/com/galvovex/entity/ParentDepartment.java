/*
 * Wraps a result list of departments, each with a department code and name, both read-only.
 */
package com.galvovex.entity;

import java.util.List;

public class ParentDepartment {
    private List<Department> result;
    public List<Department> getResult() { return result; }

    public static class Department {
        private String departmentCode;
        private String departmentName;
        public String getDepartmentCode() { return departmentCode; }
        public String getDepartmentName() { return departmentName; }
    }
}
