/*
 * Pairs a reportDate string with a list of ReportListBean entries and supports Java serialization.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable{

    private String reportDate;

    /**
     * Default Java serialization writes this list together with its elements, so each element must
     * itself be serializable.
     */
    private List<ReportListBean> reportListBeanList;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public List<ReportListBean> getReportListBeanList() {
        return reportListBeanList;
    }

    public void setReportListBeanList(List<ReportListBean> reportListBeanList) {
        this.reportListBeanList = reportListBeanList;
    }
}
