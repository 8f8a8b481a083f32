/*
 * Reply to adding a medicare card: a code and a message, a user binding URL and a result string.
 */
package com.galvovex.entity;

public class MedicareAddResult {
    private String code;
    private String msg;
    private String userBindUrl;
    private String result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getUserBindUrl() { return userBindUrl; }
    public String getResult() { return result; }
}
