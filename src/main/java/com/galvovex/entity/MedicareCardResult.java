/*
 * Reply with a code, a message and a list of medicare entries, each holding an ID name, an ID
 * number and a platform token.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class MedicareCardResult {
    private String code;
    private String msg;
    private List<MedicareInfo> medicareInfoList;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<MedicareInfo> getMedicareInfoList() { return medicareInfoList; }

    /**
     * Only the entries are Serializable, not the outer reply, so a single entry can be serialized
     * on its own.
     */
    public static class MedicareInfo implements Serializable {
        private String idName;
        private String idNo;
        private String platformToken;
        public String getIdName() { return idName; }
        public String getIdNo() { return idNo; }
        public String getPlatformToken() { return platformToken; }
    }
}
