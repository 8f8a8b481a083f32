/*
 * Describes one medicine line: recipe and group numbers, name, spec, dose, per-time dose, usage
 * method, taking time, days, a send window and an outDaType flag. Every field is a String with a
 * plain getter and setter, so doses and days are never parsed or checked here.
 */
package com.galvovex.entity;

public class MedicineBean {
    /**
     * recipeNo and groupNo are independent Strings, and nothing here enforces any link between
     * entries that share them.
     */
    private String recipeNo;
    private String groupNo;

    private String outDaType;//是否是外带药

    public String getOutDaType() {
        return outDaType;
    }

    public void setOutDaType(String outDaType) {
        this.outDaType = outDaType;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDosePerTime() {
        return dosePerTime;
    }

    public void setDosePerTime(String dosePerTime) {
        this.dosePerTime = dosePerTime;
    }

    public String getUsingMethod() {
        return usingMethod;
    }

    public void setUsingMethod(String usingMethod) {
        this.usingMethod = usingMethod;
    }

    public String getTakingTime() {
        return takingTime;
    }

    public void setTakingTime(String takingTime) {
        this.takingTime = takingTime;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * These fields sit below the accessors that use them; Java resolves fields whatever their
     * declaration order, so moving them changes nothing.
     */
    private String medicineName;
    private String spec;
    private String dose;
    private String dosePerTime;
    private String usingMethod;
    private String takingTime;
    private String days;
    private String sendMedicineWindow;

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getSendMedicineWindow() {
        return sendMedicineWindow;
    }

    public void setSendMedicineWindow(String sendMedicineWindow) {
        this.sendMedicineWindow = sendMedicineWindow;
    }
}
