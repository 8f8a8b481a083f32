/*
 * A read-only name and value pair, the element type of RegRecord's display list.
 */
package com.galvovex.entity;

public class Display {
    private String name;
    private String value;
    public String getName() { return name; }
    public String getValue() { return value; }
}
