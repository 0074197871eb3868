/*
 * Data holder for one answer in the newer quiz format. It carries the same four fields as
 * AnswersBean plus a list of tactic strings, and NewQuestionBean holds a list of these. Setters
 * store values as given with no validation, so any field may be null or zero until set.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class NewAnswersBean {

    private String answerDesc;
    private String answerTitle;
    private int number;
    private String option;
    /**
     * The setter stores the given list reference itself, so toString prints whatever that same
     * list holds at the time.
     */
    private List<String> tactics;

    public String getAnswerDesc() {
        return answerDesc;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public int getNumber() {
        return number;
    }

    public String getOption() {
        return option;
    }

    public List<String> getTactics() {
        return tactics;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setTactics(List<String> tactics) {
        this.tactics = tactics;
    }

    @Override
    public String toString() {
        return "AnswersBean{" +
                "number=" + number +
                ", option='" + option + '\'' +
                ", answerTitle='" + answerTitle + '\'' +
                ", answerDesc='" + answerDesc + '\'' +
                ", tactics= " + tactics +
                '}';
    }
}
