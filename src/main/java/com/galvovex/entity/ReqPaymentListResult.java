/*
 * Wraps one page of a payment list. A PageEntity carries pageCount, pageIndex and an ArrayList of
 * PageList rows. Each row holds orderId, subject, fee, hisseq, dept_name, createDate and status,
 * all as Strings.
 */
package com.galvovex.entity;

import java.util.ArrayList;

public class ReqPaymentListResult {
    private PageEntity page;
    public PageEntity getPage() { return page; }

    public static class PageEntity {
        /**
         * These int fields default to 0 when unset, so a missing pageCount reads as zero.
         */
        private int pageCount;
        private int pageIndex;
        private ArrayList<PageList> data;
        public int getPageCount() { return pageCount; }
        public int getPageIndex() { return pageIndex; }
        public ArrayList<PageList> getData() { return data; }

        /**
         * Every field is read-only, and fee stays text, so callers parse it before doing any sums.
         */
        public static class PageList {
            private String orderId;
            private String subject;
            private String fee;
            private String hisseq;
            private String dept_name;
            private String createDate;
            private String status;
            public String getOrderId() { return orderId; }
            public String getSubject() { return subject; }
            public String getFee() { return fee; }
            public String getHisseq() { return hisseq; }
            public String getDept_name() { return dept_name; }
            public String getCreateDate() { return createDate; }
            public String getStatus() { return status; }
        }
    }
}
