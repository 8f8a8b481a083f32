/*
 * A follow flag and a follow count, both kept as strings.
 */
package com.galvovex.entity;

public class FollowCountBean {
    private String followFlag;
    private String followCount;
    public String getFollowFlag() { return followFlag; }
    public String getFollowCount() { return followCount; }
}
