/*
 * Wraps a result list of check records, each exposing only its check flag as a string.
 */
package com.galvovex.entity;

import java.util.List;

public class CheckRecordBean {
    private List<CheckRecord> result;
    public List<CheckRecord> getResult() { return result; }

    public static class CheckRecord {
        private String checkFlag;
        public String getCheckFlag() { return checkFlag; }
    }
}
