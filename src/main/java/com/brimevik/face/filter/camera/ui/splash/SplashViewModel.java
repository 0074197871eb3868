/*
 * Asks a server whether the rate-for-membership feature is switched on, stores the answer in
 * preferences under KEY_OPEN_RATE_VIP_FUNCTION, and reports request timing. The request runs on
 * the io scheduler, and its callbacks run on the main thread. When the switch is on, a reply
 * within 5 seconds fires gotoMainEvent, which the splash screen observes to leave early. A slower
 * reply instead opens the rate screen directly from the application. A failed request, or a reply
 * with errorCode 1, stores the switch as off.
 */
package com.brimevik.face.filter.camera.ui.splash;

import android.app.Application;
import android.content.Intent;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.util.DeviceInfo;
import com.ab.libstatic.util.LogUtil;
import com.brimevik.face.filter.camera.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.camera.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.camera.data.source.net.responsebean.SubsScoreResponse;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.gardetra.buychannel.BuyChannelApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils;
import unnamed.CaptureModel;
import unnamed.CountryUtils;
import unnamed.Logger;
import unnamed.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleLiveEvent;
import unnamed.SpUtil;

/**
 * Splash界面的ViewModel
 */
public class SplashViewModel extends BaseViewModel<CaptureModel> {
    /**
     * Each call() reaches the observing splash screen as a navigation trigger and carries no
     * value.
     */
    public SingleLiveEvent gotoMainEvent = new SingleLiveEvent();

    public SplashViewModel(Application application) {
        super(application);
    }

    public SplashViewModel(Application application, CaptureModel model) {
        super(application, model);
    }

    /**
     * 获得是否可以开启第一次进入应用看得到Vip界面功能
     */
    public void getSubscriptionScore() {
        // The body carries the Android id, package name, upper-cased country, buy-channel user
        // type and the version code as a string.
        SubsScoreRequestBody requestBody = new SubsScoreRequestBody();
        requestBody.setUserId(DeviceInfo.getAndroidId(getApplication()));
        requestBody.setPackageName(getApplication().getPackageName());
        requestBody.setCountry(CountryUtils.getCountry(getApplication()).toUpperCase());
        requestBody.setUserType(BuyChannelApi.getBuychannel(getApplication()).getSecondUserType());
        requestBody.setVersionCode(AppUtils.getAppVersionCode(getApplication(), getApplication().getPackageName()) + "");
        // Both callbacks capture this start time to measure request latency; it is never
        // reassigned, which the anonymous observer requires.
        Long startTime = System.currentTimeMillis();
        // Header 地址
        RetrofitClient.getInstance().getRetrofit("http://api.example")
                .create(ApiService.class)
                .getSubscriptionScore(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubsScoreResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubsScoreResponse subsScoreResponse) {
                        Logger.d("SplashViewModel", "getSubscriptionScore subsScoreResponse=" + subsScoreResponse);
                        // Integer division truncates to whole seconds: a 5,900 ms reply gives 5,
                        // which still counts as within the 5-second limit below.
                        long after = (System.currentTimeMillis() - startTime) / 1000;
                        // 上报请求耗时统计
                        StatisticUtil2.submitEvent(BaseApplication.getInstance(), "RT01", "1", "", "", "" + (after));
                        List<SubsScoreBean> subsScoreBeans = subsScoreResponse.getData();
                        //获取了从服务器拿到的响应
                        if (subsScoreBeans != null && subsScoreBeans.size() > 0) {
                            // Only the first element's status is read, and 1 means on while any
                            // other value means off. Null or empty data leaves the stored key
                            // unchanged.
                            boolean onOrOff = subsScoreBeans.get(0).getStatus() == 1;
                            SpUtil.put(getApplication(), "KEY_OPEN_RATE_VIP_FUNCTION", onOrOff);
                            //如果可以开启“Rate for Get Vip”功能，就开启之前的RateActivity
                            if (onOrOff) {
                                // Example: with after equal to 6, the rate screen opens with
                                // NEW_TASK, which starting from the application rather than an
                                // activity needs. No event fires, so the splash screen waits for
                                // its animation to end.
                                if (after > 5) {
                                    LogUtil.d("SplashViewModel", "jdoe RateVipActivity");
                                    Intent intent = new Intent(BaseApplication.getInstance(), RateVipActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    BaseApplication.getInstance().startActivity(intent);
                                } else {
                                    gotoMainEvent.call();
                                }
                            }
                        }
                        //如果不能开启开启“Rate for Get Vip”功能，就不开启之前的RateActivity
                        if (subsScoreResponse.getErrorCode() == 1) {
                            // This check runs after the data branch, so errorCode 1 overrides a
                            // true value stored just above.
                            SpUtil.put(BaseApplication.getInstance(), "KEY_OPEN_RATE_VIP_FUNCTION", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Elapsed time in whole seconds, as onNext reports it.
                        long after = (System.currentTimeMillis() - startTime) / 1000;
                        // 上报请求失败统计
                        StatisticUtil2.submitEvent(BaseApplication.getInstance(), "RT01", "0", "", e.toString(), "" + after);
                        // A failed request turns the feature off and fires no event, which leaves
                        // navigation to the animation end.
                        SpUtil.put(BaseApplication.getInstance(), "KEY_OPEN_RATE_VIP_FUNCTION", false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
