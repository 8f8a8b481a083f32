/*
 * Nests notice data three levels deep. InOutNotice holds one InOutNoticeBean in result, and that
 * holds two lists of InOutNoticeItem, one named for entrance and one for departure. Both lists use
 * the same item type. Every level is a plain holder whose fields stay null until set.
 */
package com.galvovex.entity;

import java.util.List;

public class InOutNotice {
    private InOutNoticeBean result;

    public InOutNoticeBean getResult() {
        return result;
    }

    public void setResult(InOutNoticeBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an InOutNotice instance.
     */
    public static class InOutNoticeBean {
        private List<InOutNoticeItem> resultEntrance;
        private List<InOutNoticeItem> resultDeparture;

        public List<InOutNoticeItem> getResultEntrance() {
            return resultEntrance;
        }

        public void setResultEntrance(List<InOutNoticeItem> resultEntrance) {
            this.resultEntrance = resultEntrance;
        }

        public List<InOutNoticeItem> getResultDeparture() {
            return resultDeparture;
        }

        public void setResultDeparture(List<InOutNoticeItem> resultDeparture) {
            this.resultDeparture = resultDeparture;
        }

        /**
         * Also static, so items can be built on their own; all four fields are Strings with no
         * checks.
         */
        public static class InOutNoticeItem {
            private String hosNoticeId;
            private String title;
            private String content;
            private String noticeType;

            public String getHosNoticeId() {
                return hosNoticeId;
            }

            public void setHosNoticeId(String hosNoticeId) {
                this.hosNoticeId = hosNoticeId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(String noticeType) {
                this.noticeType = noticeType;
            }
        }
    }
}
