/*
 * Holds just a settable title for a message button.
 */
package com.galvovex.entity;

public class MessageButtonBean {
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
