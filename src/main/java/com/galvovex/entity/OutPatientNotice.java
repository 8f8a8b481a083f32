/*
 * The same as NoticeBean, a single notice string, under its own type name.
 */
package com.galvovex.entity;

public class OutPatientNotice extends NoticeBean {
}
