/*
 * Holds code, nowVersion, url and msg, four read-only Strings with no numeric typing.
 */
package com.galvovex.entity;

public class Version {
    private String code;
    private String nowVersion;
    private String url;
    private String msg;
    public String getCode() { return code; }
    public String getNowVersion() { return nowVersion; }
    public String getUrl() { return url; }
    public String getMsg() { return msg; }
}
