/*
 * Serializable record of one evaluation: a name, a time and the content as text, plus two integer
 * scores. The int fields are package-private and stay 0 until their setters run, while the Strings
 * stay null. No range check is applied to either score.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class DoctorEvalutionList implements Serializable {
   String name; //姓名
    String evalTime; //评价时间
    int serviceAttitude;//服务水平
    int techLevel;//技术水平
    String evalContent;//评价内容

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

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public int getTechLevel() {
        return techLevel;
    }

    public void setTechLevel(int techLevel) {
        this.techLevel = techLevel;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }
}
