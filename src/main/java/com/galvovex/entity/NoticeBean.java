/*
 * Holds a single notice text; OutPatientNotice extends it unchanged.
 */
package com.galvovex.entity;

public class NoticeBean {
    private String notice;
    public String getNotice() { return notice; }
}
