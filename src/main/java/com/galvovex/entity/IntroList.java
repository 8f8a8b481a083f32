/*
 * A named link: a name, a url and a type string, all read-only.
 */
package com.galvovex.entity;

public class IntroList {
    private String name;
    private String url;
    private String type;
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getType() { return type; }
}
