/*
 * Looks up questions and answers for the result screen in QuizsRepository. A chosen local answer
 * is copied into a NewAnswersBean, so both kinds of answer reach the activity in one shape. A
 * score is matched against the ranges in the answers of model.getTqs().
 */
package com.melrario.module_quizs.ui.result;

import android.app.Application;
import android.content.Context;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.entity.AnswersBean;
import com.melrario.module_quizs.entity.NewAnswersBean;
import com.melrario.module_quizs.entity.QuestionBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Action;
import unnamed.BindingCommand;

public class QuizsResultViewModel extends BaseViewModel<QuizsRepository> {
    public QuizsResultViewModel(Application application, QuizsRepository model) {
        super(application, model);
    }

    public QuizsResultViewModel(Application application) {
        super(application);
    }

    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 获得列表.
     * @param context 上下文.
     * @param type 类型 1，心理学；2，预言类；3，数字卜.
     * @return 列表.
     */
    public List<QuestionBean> getQuestionList(Context context, int type) {
        // Type 1 is psychology and 2 is prediction; any other value, such as 3 or 0, gives
        // numberology.
        if (type == 1) {
            return model.getPyschologyQuestionList(context);
        } else if (type == 2) {
            return model.getPredictionQuestionList(context);
        } else {
            return model.getNumberologyQuestionList(context);
        }
    }

    public QuestionBean getQuestionBean(Context context, int type, int index) {
        return model.getQuestionBean(context, type, index);
    }

    /**
     * The answer chosen (1-based) of a local question, in the shape the result shows.
     */
    public NewAnswersBean getLocalAnswerBean(Context context, int type, int index, int answer) {
        // Both index and answer are 1-based, as the screens send them; answer 2 reads element 1 of
        // the question's answers.
        AnswersBean chosen = getQuestionBean(context, type, index).getAnswers().get(answer - 1);
        NewAnswersBean bean = new NewAnswersBean();
        bean.setAnswerTitle(chosen.getAnswerTitle());
        bean.setAnswerDesc(chosen.getAnswerDesc());
        return bean;
    }

    public NewAnswersBean getAnswerBean(int score) {
        List<NewAnswersBean> list = model.getTqs().getAnswers();
        for (NewAnswersBean item : list) {
            // Items with fewer than two tactics are skipped. The first two entries are parsed as
            // the lower and upper bound, and Integer.parseInt throws NumberFormatException if
            // either one is not a whole number.
            if (item.getTactics().size() > 1) {
                if (isStrictlyBetween(score, Integer.parseInt(item.getTactics().get(0)),
                        Integer.parseInt(item.getTactics().get(1)))) {
                    // The first match in list order wins. With tactics "5" and "15", a score of 10
                    // matches, while 5 and 15 do not, because both bounds are excluded.
                    return item;
                }
            }
        }
        // When no range matches, the first answer is returned.
        return list.get(0);
    }


    private boolean isStrictlyBetween(int score, int min, int max) {
        if (score > min && score < max) {
            return true;
        } else {
            return false;
        }
    }
}
