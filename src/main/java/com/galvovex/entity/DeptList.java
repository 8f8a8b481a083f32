/*
 * One department: code, name, intro and spelling code. Only the code and name have setters; intro
 * and spell code can only be read.
 */
package com.galvovex.entity;

public class DeptList {
    private String oriCode;
    private String name;
    private String intro;
    private String spellCode;
    public String getOriCode() { return oriCode; }
    public void setOriCode(String oriCode) { this.oriCode = oriCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntro() { return intro; }
    public String getSpellCode() { return spellCode; }
}
