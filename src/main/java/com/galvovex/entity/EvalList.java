/*
 * Serializable evaluation record like DoctorEvalutionList, but its fields are private and it has
 * waitingOrder where that class has serviceAttitude. The two int fields stay 0 until set and the
 * Strings stay null. The accessors only store and return values.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class EvalList implements Serializable{
    private String name;
    private String evalTime;
    private int techLevel;
    private int waitingOrder;
    private String evalContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvalTime() {
        return evalTime;
    }

    public void setEvalTime(String evalTime) {
        this.evalTime = evalTime;
    }

    public int getTechLevel() {
        return techLevel;
    }

    public void setTechLevel(int techLevel) {
        this.techLevel = techLevel;
    }

    public int getWaitingOrder() {
        return waitingOrder;
    }

    public void setWaitingOrder(int waitingOrder) {
        this.waitingOrder = waitingOrder;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }
}
