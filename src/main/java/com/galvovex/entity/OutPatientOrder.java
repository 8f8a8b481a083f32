/*
 * Pairs a list of medicine entries with a list of description strings. Both start null and are
 * stored by reference, and nothing keeps their lengths or order in step.
 */
package com.galvovex.entity;

import java.util.List;

public class OutPatientOrder {
    private List<MedicineBean> outDaList;
    private List<String> recipeDescriptionList;

    public List<MedicineBean> getOutDaList() {
        return outDaList;
    }

    public void setOutDaList(List<MedicineBean> outDaList) {
        this.outDaList = outDaList;
    }

    public List<String> getRecipeDescriptionList() {
        return recipeDescriptionList;
    }

    public void setRecipeDescriptionList(List<String> recipeDescriptionList) {
        this.recipeDescriptionList = recipeDescriptionList;
    }
}
