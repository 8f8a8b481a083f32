/*
 * Serializable holder for a list of SecondArea entries in a package-private field.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqSecondArea  implements Serializable {
    List<SecondArea> list;

    public List<SecondArea> getList() {
        return list;
    }

    public void setList(List<SecondArea> list) {
        this.list = list;
    }
}
