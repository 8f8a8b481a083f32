/*
 * Holds a single notice string, with a getter and no setter.
 */
package com.galvovex.entity;

public class ReqRegisterNotice {
    private String notice;
    public String getNotice() { return notice; }
}
