/*
 * A record line: id, title and date, read through getters only.
 */
package com.galvovex.entity;

public class RecordList {
    private String id;
    private String title;
    private String date;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
}
