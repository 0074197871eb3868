/*
 * Plain data holder for one answer in the older quiz format: a number, an option text, a title and
 * a description. Each field has a getter and a setter with no checks. QuestionBean keeps a list of
 * these, and toString prints all four fields for logging.
 */
package com.melrario.module_quizs.entity;

public class AnswersBean {

    private String answerDesc;
    private String answerTitle;
    private int number;
    private String option;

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

    @Override
    public String toString() {
        return "AnswersBean{" +
                "number=" + number +
                ", option='" + option + '\'' +
                ", answerTitle='" + answerTitle + '\'' +
                ", answerDesc='" + answerDesc + '\'' +
                '}';
    }
}
