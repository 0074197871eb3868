/*
 * Data holder for one question within a newer-format quiz: an image string, a number, a title,
 * tactic strings and the answer options. NewQuizsAnswerActivity passes the image to Glide, shows
 * the title and lists the options. It then adds the chosen option's score to a running total.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class NewQuestionItemBean {

    private String image;
    private int number;
    private List<Option> options;
    private List<String> tactics;
    private String title;

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<String> getTactics() {
        return tactics;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setTactics(List<String> tactics) {
        this.tactics = tactics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AnswersBean{" +
                "number=" + number +
                ", options='" + options + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", tactics= " + tactics +
                '}';
    }

    /**
     * One selectable answer. Its score is kept as text, and NewQuizsAnswerActivity passes it to
     * Integer.parseInt, so it must be a decimal integer such as "3"; any other text, or null,
     * makes parseInt throw.
     */
    public static class Option {
        Integer number;
        String option;
        String score;

        public Integer getNumber() {
            return number;
        }

        public String getOption() {
            return option;
        }

        public String getScore() {
            return score;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
