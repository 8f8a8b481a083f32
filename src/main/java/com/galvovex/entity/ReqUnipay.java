/*
 * Holds code, tn and serverMode as Strings, readable through getters but never set by this class.
 */
package com.galvovex.entity;

public class ReqUnipay {
    private String code;
    private String tn;
    private String serverMode;
    public String getCode() { return code; }
    public String getTn() { return tn; }
    public String getServerMode() { return serverMode; }
}
