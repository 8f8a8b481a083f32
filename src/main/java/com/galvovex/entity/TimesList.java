/*
 * Holds a title, regTotalCount, regLeaveCount and param; the counts are Strings, so comparing them
 * needs parsing first.
 */
package com.galvovex.entity;

public class TimesList {
    private String title;
    private String regTotalCount;
    private String regLeaveCount;
    private String param;
    public String getTitle() { return title; }
    public String getRegTotalCount() { return regTotalCount; }
    public String getRegLeaveCount() { return regLeaveCount; }
    public String getParam() { return param; }
}
