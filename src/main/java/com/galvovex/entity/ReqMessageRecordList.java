/*
 * Wraps a result list of nested MessageRecord entries, each an idFlag, title and createDate; every
 * value is a String with a getter only.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqMessageRecordList {
    private List<MessageRecord> result;
    public List<MessageRecord> getResult() { return result; }

    public static class MessageRecord {
        private String idFlag;
        private String title;
        private String createDate;
        public String getIdFlag() { return idFlag; }
        public String getTitle() { return title; }
        public String getCreateDate() { return createDate; }
    }
}
