/*
 * Serializable holder of a surveyId, a title and a list of SurveyList entries, all read through
 * getters.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class ReqSurvey implements Serializable {
    private String surveyId;
    private String title;
    private List<SurveyList> list;
    public String getSurveyId() { return surveyId; }
    public String getTitle() { return title; }
    public List<SurveyList> getList() { return list; }
}
