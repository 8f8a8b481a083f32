/*
 * A mutable pair of a title and a list of strings under it. Both start null and are set through
 * the setters.
 */
package com.galvovex.entity;

import java.util.List;

public class DepartmentBean {
    private String title;
    private List<String> content;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<String> getContent() { return content; }
    public void setContent(List<String> content) { this.content = content; }
}
