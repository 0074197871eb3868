/*
 * View model shared by both answer screens; it hands them questions from QuizsRepository and keeps
 * quiz progress. The older screen asks for one QuestionBean by type and index. The newer one reads
 * items by position from the repository's current list. It keeps its running score, the index it
 * has reached and the last chosen option here.
 */
package com.melrario.module_quizs.ui.answer;

import android.app.Application;
import android.content.Context;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.entity.NewQuestionItemBean;
import com.melrario.module_quizs.entity.QuestionBean;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Action;
import unnamed.BindingCommand;

public class QuizsAnswerVideModel extends BaseViewModel<QuizsRepository> {

    public int score = 0;

    /**
     * The question reached, kept here with the score so that a recreated screen goes on from it.
     */
    public int currentQuestion = 0;

    /**
     * Set by an item click and read by the next-button click; null until the first pick.
     */
    private NewQuestionItemBean.Option selectedOption;

    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            finish();
        }
    });

    public QuizsAnswerVideModel(Application application) {
        super(application);
    }

    public QuizsAnswerVideModel(Application application, QuizsRepository repository) {
        super(application, repository);
    }

    public QuestionBean getQuestionBean(Context context, int type, int index) {
        return model.getQuestionBean(context, type, index);
    }

    public NewQuestionItemBean getNextQuestionBean(int index) {
        // The index must be from 0 to getTotalNumber minus one, because List.get throws outside
        // that range.
        return model.getCurrentQuestions().get(index);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalNumber() {
        return model.getCurrentQuestions().size();
    }

    public NewQuestionItemBean.Option getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(NewQuestionItemBean.Option selectedOption) {
        this.selectedOption = selectedOption;
    }
}
