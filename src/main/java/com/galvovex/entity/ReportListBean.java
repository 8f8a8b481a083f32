/*
 * A serializable report id and name; each getter sits right after its field.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class ReportListBean implements Serializable {
    private String reportId;
    public String getReportId() { return reportId; }
    private String reportName;
    public String getReportName() { return reportName; }
}
