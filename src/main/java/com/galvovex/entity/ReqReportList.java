/*
 * Serializable holder of a ReportList list, exposed through a getter only.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqReportList implements Serializable {
    private List<ReportList> list;
    public List<ReportList> getList() { return list; }
}
