/*
 * Process-wide repository that implements both the remote and local data-source interfaces by
 * forwarding each call to one of the two sources passed when it is first created. getNewQuizsBean
 * is the only call routed to the remote source; the rest go to the local source, apart from
 * getQuestionBean(Context), which returns null, and getTabsBean, which supplies a default.
 * destroyInstance clears the singleton so the next getInstance builds it again.
 */
package com.melrario.module_quizs.data;

import android.content.Context;

import com.melrario.module_quizs.data.source.LocalDataSource;
import com.melrario.module_quizs.data.source.RemoteDataSource;
import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewDataBean;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.entity.NewQuestionItemBean;
import com.melrario.module_quizs.entity.NewQuizsBean;
import com.melrario.module_quizs.entity.QuestionBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;

public class QuizsRepository extends BaseModel implements RemoteDataSource, LocalDataSource {

    /**
     * volatile makes a fully built instance visible to threads that skip the lock in getInstance's
     * first null check.
     */
    private volatile static QuizsRepository INSTANCE = null;

    private final RemoteDataSource mRemoteDataSource;

    private final LocalDataSource mLocalDataSource;

    private QuizsRepository(RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * After this, the next getInstance call creates a new repository with the sources it is given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Double-checked locking builds at most one instance; once it exists, later arguments are
     * ignored and the first sources stay in use.
     */
    public static QuizsRepository getInstance(RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (QuizsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QuizsRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public List<NewQuestionItemBean> getCurrentQuestions() {
        return mLocalDataSource.getCurrentQuestions();
    }

    @Override
    public NewDataBean getListQuestionBeans(String tab) {
        return mLocalDataSource.getListQuestionBeans(tab);
    }

    @Override
    public NewDataBean getNewDataBean(Context context, String tab) {
        return mLocalDataSource.getNewDataBean(context, tab);
    }

    @Override
    public Observable<GetQuizsDataResponseBody<NewQuizsBean>> getNewQuizsBean(Context context, String tab, int currentPage) {
        // Returns the remote source's Observable directly, so threading and subscription are left
        // to the caller.
        return mRemoteDataSource.getNewQuizsBean(context, tab, currentPage);
    }

    @Override
    public List<QuestionBean> getNumberologyQuestionList(Context context) {
        return mLocalDataSource.getNumberologyQuestionList(context);
    }

    @Override
    public List<QuestionBean> getPredictionQuestionList(Context context) {
        return mLocalDataSource.getPredictionQuestionList(context);
    }

    @Override
    public List<QuestionBean> getPyschologyQuestionList(Context context) {
        return mLocalDataSource.getPyschologyQuestionList(context);
    }

    @Override
    public List<NewQuestionBean> getQuestionBean(Context context) {
        // Returns null without consulting either source.
        return null;
    }

    @Override
    public QuestionBean getQuestionBean(Context context, int type, int index) {
        return mLocalDataSource.getQuestionBean(context, type, index);
    }

    @Override
    public List<String> getTabsBean() {
        // The local source is queried twice; when it has no tabs, a fresh one-item list ["Horos"]
        // is returned and is not written back, so each such call builds a new list.
        if (mLocalDataSource.getTabsBean() == null) {
            List<String> tabs = new ArrayList<>();
            tabs.add("Horos");
            return tabs;
        } else {
            return mLocalDataSource.getTabsBean();
        }
    }

    @Override
    public NewQuestionBean getTqs() {
        return mLocalDataSource.getTqs();
    }

    @Override
    public void setListQuestionBeans(String tab, NewDataBean newDataBean) {
        // Writes go straight to the local source; nothing is cached here, so the next
        // getListQuestionBeans reads whatever the local source kept.
        mLocalDataSource.setListQuestionBeans(tab, newDataBean);
    }

    @Override
    public void setTabsBean(List<String> tabs) {
        // Once a non-null list is stored here, getTabsBean returns the local source's list instead
        // of the "Horos" default.
        mLocalDataSource.setTabsBean(tabs);
    }

    @Override
    public void setTqs(NewQuestionBean questionBean) {
        mLocalDataSource.setTqs(questionBean);
    }
}
