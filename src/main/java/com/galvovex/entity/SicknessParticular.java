/*
 * Holds an int code and five text fields, such as sicknessInfo and treatmentPlan, each with a
 * plain getter and setter.
 */
package com.galvovex.entity;

public class SicknessParticular {

    /**
     * Unlike the String codes in the sibling result classes, code is a primitive int, so it reads
     * 0 until set and can never be null.
     */
    private int code;
    private String name;
    private String sicknessInfo;
    private String symptomInfo;
    private String treatmentPlan;
    private String recommendDoc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSicknessInfo() {
        return sicknessInfo;
    }

    public void setSicknessInfo(String sicknessInfo) {
        this.sicknessInfo = sicknessInfo;
    }

    public String getSymptomInfo() {
        return symptomInfo;
    }

    public void setSymptomInfo(String symptomInfo) {
        this.symptomInfo = symptomInfo;
    }

    public String getTreatmentPlan() {
        return treatmentPlan;
    }

    public void setTreatmentPlan(String treatmentPlan) {
        this.treatmentPlan = treatmentPlan;
    }

    public String getRecommendDoc() {
        return recommendDoc;
    }

    public void setRecommendDoc(String recommendDoc) {
        this.recommendDoc = recommendDoc;
    }
}
