/*
 * Serializable question-and-result pair; only result has a setter, so only it can change
 * afterwards.
 */
package com.galvovex.entity;

import java.io.Serializable;

public class SurveyList implements Serializable {
    private String question;
    private String result;
    public String getQuestion() { return question; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
