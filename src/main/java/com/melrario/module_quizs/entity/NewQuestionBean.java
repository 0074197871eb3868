/*
 * Data holder for one quiz in the newer format: its title, subtitle, opHint, banner, a VIP flag, a
 * type, and the lists of question items and answers. NewDataBean carries a list of these. Each
 * NewQuestionItemBean in questions holds the options that NewQuizsAnswerActivity shows. Getters
 * return stored values as they are, except the VIP flag, which is stored as an int and read as a
 * boolean.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class NewQuestionBean {

    private List<NewAnswersBean> answers;
    private String banner;
    /**
     * Set as an int and read through getIsVip as a boolean, while toString prints the raw int.
     */
    private int isVip;
    private int number;
    private String opHint;
    private List<NewQuestionItemBean> questions;
    private String subTitle;
    private String title;
    private int type;

    public List<NewAnswersBean> getAnswers() {
        return answers;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Any nonzero value counts as VIP: 0 gives false, and 1 or 2 both give true.
     */
    public boolean getIsVip() {
        return isVip != 0;
    }

    public int getNumber() {
        return number;
    }

    public String getOpHint() {
        return opHint;
    }

    public List<NewQuestionItemBean> getQuestions() {
        return questions;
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

    public void setAnswers(List<NewAnswersBean> answers) {
        this.answers = answers;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOpHint(String opHint) {
        this.opHint = opHint;
    }

    public void setQuestions(List<NewQuestionItemBean> questions) {
        this.questions = questions;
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
                ", questions='" + questions + '\'' +
                ", answers=" + answers +
                ", banner=" + banner +
                ", isVip=" + isVip +
                '}';
    }
}
