/*
 * Serializable holder for a list of FirstArea entries, kept in a package-private field.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqFirstArea  implements Serializable {
    List<FirstArea> list;

    public List<FirstArea> getList() {
        return list;
    }

    public void setList(List<FirstArea> list) {
        this.list = list;
    }
}
