/*
 * Pairs an area code with an area name, both package-private Strings with plain accessors; nothing
 * links or checks the two.
 */
package com.galvovex.entity;

public class FirstArea {
    String firstAreaCode;
    String firstAreaName;

    public String getFirstAreaCode() {
        return firstAreaCode;
    }

    public void setFirstAreaCode(String firstAreaCode) {
        this.firstAreaCode = firstAreaCode;
    }

    public String getFirstAreaName() {
        return firstAreaName;
    }

    public void setFirstAreaName(String firstAreaName) {
        this.firstAreaName = firstAreaName;
    }
}
