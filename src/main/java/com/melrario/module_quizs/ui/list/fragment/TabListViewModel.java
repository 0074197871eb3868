/*
 * Loads the question list of one tab at a time for the tab pages, which share this instance. A
 * list is served from the repository cache when the shown list was just cleared and that tab's
 * cache has questions. Otherwise a page is fetched, but only for the tab named in
 * QuizsQuestionListActivity.mCurTab: a first page replaces the cache, and later pages are appended
 * to the shown list. A fetched result is stored in the repository, republished through
 * newDataLiveData and followed by a status event. totalSize and loadedCount tell the fragment when
 * load-more should stop.
 */
package com.melrario.module_quizs.ui.list.fragment;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.data.source.net.response.GetQuizsDataResponseBody;
import com.melrario.module_quizs.entity.NewDataBean;
import com.melrario.module_quizs.entity.NewQuestionBean;
import com.melrario.module_quizs.entity.NewQuizsBean;
import com.melrario.module_quizs.ui.list.QuizsQuestionListActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.RxUtils;
import unnamed.SingleLiveEvent;

public class TabListViewModel extends BaseViewModel<QuizsRepository> {
    //成功状态
    public int successState = 1;
    //失败状态
    public int errorState = 2;
    /**
     * Total question count from the server's last successful response; load-more stops once
     * loadedCount reaches it.
     */
    public int totalSize = 0;
    /**
     * Number of questions in the list last published.
     */
    public int loadedCount = 0;


    public TabListViewModel(Application application) {
        super(application);
    }

    public TabListViewModel(Application application, QuizsRepository repository) {
        super(application, repository);
    }

    public void clearData() {
        // Null is the signal loadMoreData uses to serve a cached list, and it also empties the
        // observers' lists.
        newDataLiveData.setValue(null);
    }

    public MutableLiveData<NewDataBean> newDataLiveData = new MutableLiveData<>();

    public void getDataList(String dateType) {
        // Publishes the repository's stored list for dateType; observers rebuild from it.
        getNewDataLiveData().setValue(model.getListQuestionBeans(dateType));
    }

    public void getNewData(Context context, String dateType) {
        getNewDataLiveData().setValue(model.getNewDataBean(context, dateType));
    }

    public MutableLiveData<NewDataBean> getNewDataLiveData() {
        return newDataLiveData;
    }

    public TabListViewModel.LoadEvents loadEvents = new TabListViewModel.LoadEvents();

    public class LoadEvents {
        public SingleLiveEvent<Integer> statusEvent = new SingleLiveEvent<>();
    }


    public void loadMoreData(Context context, String dateType, int page) {

        // A tab just selected (loadNetwork cleared the list shown) with a non-empty cached list for
        // dateType is served directly, and no request is made. A refresh or a later page is asked for.
        if (getNewDataLiveData().getValue() == null && model.getListQuestionBeans(dateType).getTqs() != null && model.getListQuestionBeans(dateType).getTqs().size() != 0) {
            // loadedCount and totalSize come from the cached bean, so load-more resumes from the
            // cached length.
            getDataList(dateType);
            loadedCount = model.getListQuestionBeans(dateType).getTqs().size();
            totalSize = model.getListQuestionBeans(dateType).getTotalSize();
            loadEvents.statusEvent.setValue(successState);
        } else {
            //从网络端获取数据
            model.getNewQuizsBean(context, dateType, page)
                    .compose(RxUtils.schedulersTransformer())
                    .doOnSubscribe(this)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Consumer<GetQuizsDataResponseBody<NewQuizsBean>>() {
                        @Override
                        public void accept(GetQuizsDataResponseBody<NewQuizsBean> response) throws Exception {
                            // Only errorCode 0 counts as success; any other code is reported as an
                            // error for the current tab.
                            if (response.getErrorCode() == 0) {
                                NewDataBean dataBean = response.getData().getDataBean();
                                // Set before the current-tab check, so a response for another tab
                                // still changes it.
                                totalSize = dataBean.getTotalSize();
                                // The cache key is the tab named in the response, not the
                                // requested dateType.
                                String tab = dataBean.getTab();
                                // 只处理当前选中tab的请求结果
                                if (QuizsQuestionListActivity.mCurTab.equals(dateType)) {
                                    // Page 0 or 1 starts over: the response bean becomes the
                                    // cached list. For example, page 1 with 10 questions sets
                                    // loadedCount to 10.
                                    if (dataBean.getCurrentPage() == 0 || dataBean.getCurrentPage() == 1) {
                                        model.setListQuestionBeans(tab, dataBean);
                                        loadedCount = dataBean.getTqs().size();
                                    } else if (dataBean.getCurrentPage() > 0) {
                                        // A later page is appended in place to the list being
                                        // shown, which must be non-null here, as it is when
                                        // load-more asks. With 10 shown and 10 more returned,
                                        // loadedCount becomes 20.
                                        NewDataBean bean = getNewDataLiveData().getValue();
                                        List<NewQuestionBean> list = bean.getTqs();
                                        list.addAll(dataBean.getTqs());
                                        model.setListQuestionBeans(dataBean.getTab(), bean);
                                        loadedCount = bean.getTqs().size();
                                    }
                                    // Republishes from the repository so observers rebuild, then
                                    // reports success so they stop refreshing and set their empty
                                    // view.
                                    getDataList(tab);
                                    loadEvents.statusEvent.setValue(successState);
                                }

                            } else {
                                //说明请求出错了
                                if (QuizsQuestionListActivity.mCurTab.equals(dateType)) {
                                    loadEvents.statusEvent.setValue(errorState);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //啊，说明网络出错误了
                            if (QuizsQuestionListActivity.mCurTab.equals(dateType)) {
                                loadEvents.statusEvent.setValue(errorState);
                            }
                        }
                    });
        }
    }

    public void setSelectTqs(NewQuestionBean tqs) {
        // Stores the tapped question in the repository before the answer screen is opened.
        model.setTqs(tqs);
    }
}
