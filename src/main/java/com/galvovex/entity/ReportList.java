/*
 * A serializable report entry: id, date, and a nested ReportListBean that also carries an id and a
 * name.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class ReportList implements Serializable {
    private String reportId;
    private String reportDate;
    private ReportListBean reportList;
    public String getReportId() { return reportId; }
    public String getReportDate() { return reportDate; }
    public ReportListBean getReportList() { return reportList; }
}
