/*
 * Gives the numberology list screen its questions, read from QuizsRepository through the model the
 * base class holds, and a LiveData holder that the list fragment observes.
 */
package com.melrario.module_quizs.ui.list.numberology;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.entity.QuestionBean;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class NumberologyViewModel extends BaseViewModel<QuizsRepository> {

    public NumberologyViewModel(Application application, QuizsRepository model) {
        super(application, model);
    }

    public NumberologyViewModel(Application application) {
        super(application);
    }

    /**
     * 标题的集合.
     */
    public MutableLiveData<List<QuestionBean>> questionList = new MutableLiveData<>();

    public MutableLiveData<List<QuestionBean>> getQuestionList() {
        return questionList;
    }

    /**
     * 获得列表.
     * @param context 内容.
     * @return 列表.
     */
    public List<QuestionBean> getQuestionList(Context context) {
        // Reads the list on the calling thread on each call; the fragment calls it once while it
        // builds its list.
        return model.getNumberologyQuestionList(context);
    }

}
