/*
 * Holds the list screen's state: the tab names and one-shot UI events for status and retry. Tab
 * names come from the repository's cache. requestNetWork fetches fresh data, stores its tabs in
 * the repository, republishes them and then posts the success state; an empty answer or a failure
 * posts the error state instead. The activity observes these to rebuild its pager or switch views.
 */
package com.melrario.module_quizs.ui.list;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewQuizsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.Action;
import unnamed.BindingCommand;
import unnamed.RxUtils;
import unnamed.SingleLiveEvent;

public class QuizsQuestionListViewModel extends BaseViewModel<QuizsRepository> {

    //加载中状态
    public int loadingState = 0;
    //成功状态
    public int successState = 1;
    //失败状态
    public int errorState = 2;

    /**
     * Last tab list published; the activity rebuilds its pager on each non-empty value.
     */
    private MutableLiveData<List<String>> tabsList = new MutableLiveData<>();
    public QuizsQuestionListViewModel.UiEvents uiEvents = new QuizsQuestionListViewModel.UiEvents();

    /**
     * statusEvent carries one of the three state values above; retryEvent carries no value.
     */
    public class UiEvents {
        public SingleLiveEvent<Integer> statusEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    }

    //    关闭界面
    public BindingCommand finishCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            finish();
        }
    });

    //    重试
    public BindingCommand retryCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The activity answers this by showing loading and calling requestNetWork again.
            uiEvents.retryEvent.call();
        }
    });

    public QuizsQuestionListViewModel(Application application) {
        super(application);
    }

    public QuizsQuestionListViewModel(Application application, QuizsRepository repository) {
        super(application, repository);
    }

    public void getTabsList() {
        // Uses setValue, so this must run on the main thread. The repository's tabs may be null or
        // empty, and the activity then shows the error view.
        getTabsListLiveData().setValue(model.getTabsBean());
    }

    public MutableLiveData<List<String>> getTabsListLiveData() {
        return tabsList;
    }

    public void requestNetWork(Context context, String dateType, int page) {
        // doOnSubscribe(this) hands the subscription's Disposable to this view model, which serves
        // as the Consumer for it.
        model.getNewQuizsBean(context, dateType, page)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<GetQuizsDataResponseBody<NewQuizsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetQuizsDataResponseBody<NewQuizsBean> response) {
                        // A null data or a null or empty tab list is an error: the success state
                        // would show the pager over the error view that an empty list gives.
                        Log.d("jdoe", "jdoe onError response=" + response);

//                没有返回数据
                        if (response.getData()  == null || response.getData().getTabs() == null || response.getData().getTabs().isEmpty()) {
                            uiEvents.statusEvent.setValue(errorState);
                        }
//            成功直接保存起来
                        else {
                     //（修改界面）请求成功，保存后重新读取数据
                            model.setTabsBean(response.getData().getTabs());
                            // Tabs are published before the success state, so the activity
                            // rebuilds the pager while it is still hidden and then shows it.
                            getTabsList();
                            uiEvents.statusEvent.setValue(successState);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream failure shows the error view; recovery is left to the retry
                        // command.
                        Log.d("jdoe", "jdoe onError e=" + e);
                //（修改界面）请求失败
                        uiEvents.statusEvent.setValue(errorState);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
