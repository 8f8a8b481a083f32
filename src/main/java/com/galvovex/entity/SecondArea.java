/*
 * Serializable pair of secondAreaCode and secondAreaName, both readable through getters only.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class SecondArea implements Serializable {
    private String secondAreaCode;
    private String secondAreaName;
    public String getSecondAreaCode() { return secondAreaCode; }
    public String getSecondAreaName() { return secondAreaName; }
}
