/*
 * A serializable function entry: a numeric code, a name, a subtitle and an enabled marker kept as
 * a string.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class FunList implements Serializable {
    /**
     * An int, so it is 0 when never filled.
     */
    private int funCode;
    private String funName;
    private String subName;
    private String enabled;
    public int getFunCode() { return funCode; }
    public String getFunName() { return funName; }
    public String getSubName() { return subName; }
    public String getEnabled() { return enabled; }
}
