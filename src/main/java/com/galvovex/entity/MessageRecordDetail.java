/*
 * One message record: title, pushed message text and creation date, all read-only strings.
 */
package com.galvovex.entity;

public class MessageRecordDetail {
    private String title;
    private String pushmsg;
    private String createDate;
    public String getTitle() { return title; }
    public String getPushmsg() { return pushmsg; }
    public String getCreateDate() { return createDate; }
}
