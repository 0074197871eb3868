/*
 * Data holder for one question in the older quiz format: number, type, title, subtitle, opHint and
 * its list of AnswersBean answers. QuizsAnswerActivity shows the opHint and the subtitle and lists
 * the answers. It also picks the header image from type and number.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class QuestionBean {

    private List<AnswersBean> answers;
    private int number;
    private String opHint;
    private String subTitle;
    private String title;
    /**
     * Both ints default to 0 when unset. QuizsAnswerActivity's image choice sends type 0 to its
     * last fallback image.
     */
    private int type;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public int getNumber() {
        return number;
    }

    public String getOpHint() {
        return opHint;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOpHint(String opHint) {
        this.opHint = opHint;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuestionBean{" +
                "number=" + number +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", opHint='" + opHint + '\'' +
                ", answers=" + answers +
                '}';
    }
}
