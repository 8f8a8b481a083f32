/*
 * Holds one report string, read through its getter and set only by reflection.
 */
package com.galvovex.entity;

public class ReqHtml {
    private String report;
    public String getReport() { return report; }
}
