/*
 * Holds two independent StopList lists, list and result, plus success and stopList.
 */
package com.galvovex.entity;

import java.util.List;

public class ReqStop {
    private List<StopList> list;
    private List<StopList> result;

    public List<StopList> getList() {
        return list;
    }

    public void setList(List<StopList> list) {
        this.list = list;
    }

    public List<StopList> getResult() {
        return result;
    }

    public void setResult(List<StopList> result) {
        this.result = result;
    }

    /**
     * These two fields have getters but no setters, so through the shown methods success stays
     * false and stopList null.
     */
    private boolean success;
    private List<Stop> stopList;

    public boolean isSuccess() {
        return success;
    }

    public List<Stop> getStopList() {
        return stopList;
    }
}
