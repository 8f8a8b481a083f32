/*
 * Holds a single url String, read through its getter.
 */
package com.galvovex.entity;

public class WeiXinShareUrlBean {
    private String url;
    public String getUrl() { return url; }
}
