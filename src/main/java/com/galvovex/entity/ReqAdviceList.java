/*
 * An evaluation list of EvalList items with a canEval marker string.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqAdviceList {
    private String canEval;
    private List<EvalList> list;

    public String getCanEval() { return canEval; }
    public List<EvalList> getList() { return list; }
}
