/*
 * Holds the older quiz data as three lists of QuestionBean, one per field. Each list stays null
 * until it is set. Getters return the stored reference, so callers share the list itself.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class QuizsBean {

    /**
     * The field names begin with a capital letter, so the setters assign them without this; the
     * lowercase parameters do not shadow them.
     */
    private List<QuestionBean> Numerology;
    private List<QuestionBean> Prediction;
    private List<QuestionBean> Psychology;

    public List<QuestionBean> getNumerology() {
        return Numerology;
    }

    public List<QuestionBean> getPrediction() {
        return Prediction;
    }

    public List<QuestionBean> getPsychology() {
        return Psychology;
    }

    public void setNumerology(List<QuestionBean> numerology) {
        Numerology = numerology;
    }

    public void setPrediction(List<QuestionBean> prediction) {
        Prediction = prediction;
    }

    public void setPsychology(List<QuestionBean> psychology) {
        Psychology = psychology;
    }

    @Override
    public String toString() {
        return "QuizsBean{" +
                "Numerology=" + Numerology +
                ", Prediction=" + Prediction +
                ", Psychology=" + Psychology +
                '}';
    }
}
