/*
 * Wraps a list of IntroList entries, null until setList is called.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqIntro {
    List<IntroList> list;

    public List<IntroList> getList() {
        return list;
    }

    public void setList(List<IntroList> list) {
        this.list = list;
    }
}
