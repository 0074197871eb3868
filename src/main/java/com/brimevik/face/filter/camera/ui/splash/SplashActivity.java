/*
 * Shows the launch screen: a 5-second icon grow-and-fade-in and a 1-second title fade. Meanwhile
 * it requests a remote switch, checks whether a membership earned by rating has lapsed, and logs
 * the push token. Navigation has two triggers, the end of the icon animation and the view model's
 * gotoMainEvent. Both call gotoMain, and its isShowVip flag lets it act only once. gotoMain opens
 * the capture screen, may add a membership offer on top for non-members, then finishes. A launch
 * intent whose click_action is open_push_vip instead opens the push offer screen from initParam
 * and sets the flag, so later gotoMain calls do nothing.
 */
package com.brimevik.face.filter.camera.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.lifecycle.Observer;

import com.ab.libstatic.util.LogUtil;
import com.brimevik.face.filter.camera.BR;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.ui.FcmRecActivity;
import com.brimevik.face.filter.camera.ui.capture.CaptureActivity;
import com.dalroria.vip.view.activity.FirstVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.DebugLogger;
import unnamed.SplashBinding;
import unnamed.SpUtil;
import unnamed.TimeUtil;
import unnamed.VipUtils;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity<SplashBinding, SplashViewModel> {
    private final static String TAG = "SplashActivity";
    // 是否已经跳转过
    private boolean isShowVip;
    private AnimationSet iconAniSet;
    private ScaleAnimation scaleIconAni;
    private AlphaAnimation alphaIconAni;
    private AlphaAnimation alphaAppNameAni;

    /**
     * Resets the rate-for-membership state once it is more than five days old. The stored rate
     * time, which defaults to 0 when never set, is compared with the time from
     * TimeUtil.getNetTime(). Any exception is caught and printed, so the splash flow goes on.
     */
    private void checkIsRateVipOrNot() {
        try {
            if (VipUtils.isVip(this)) {
                return;
            }
            //用来判断当时点击Rate的固定时间
            long rateVipTime = SpUtil.get(this, "KEY_GET_VIP_BY_RATE_TIME", 0L);
            // Example: a stored time of 0 makes differ equal to the current epoch milliseconds,
            // far beyond five days, so the reset path runs and writes 0 back.
            long now = TimeUtil.getNetTime().getTime();
            long differ = now - rateVipTime;
            LogUtil.d(TAG, "jdoe rateVipTime = " + (rateVipTime) + ", now=" + now, "(now - rateVipTime)=" + differ);
            // The comparison below is strict, so a difference exactly at the five-day limit still
            // counts as unexpired.
            if (!VipUtils.isVip(this)) {// 非vip
                //第一、用户未获得vip，判断是否过期
                int rateVipExpireDays = 5;//默认是5天过期
                //如果已经超过5天，那么就变成已过期状态
                if (differ > TimeUtil.getTotalMillisecondByDays(rateVipExpireDays)) {
                    // The expired flag is set and the four rate-related keys are cleared together,
                    // with the stored time returned to its default of 0.
                    VipUtils.rateVipExpired = (true);
                    //将是否点击过rate按钮变成false
                    SpUtil.put(this, "KEY_RATE_ALREADY", false);
                    SpUtil.put(this, "KEY_BACK_TO_MAIN_FROM_RATE", false);
                    SpUtil.put(this, "KEY_GET_VIP_BY_RATE_TIME", 0L);
                    SpUtil.put(this, "KEY_IS_VIP_BY_RATE", false);
                } else {
                    VipUtils.rateVipExpired = (false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到首页
     */
    private void gotoMain() {
        // The guard matters because the animation end and gotoMainEvent can both fire, and
        // initParam may already have navigated.
        if (!isShowVip) {
            isShowVip = true;
            startActivity(CaptureActivity.class);
            // Offer screens start after the capture screen, so they open on top of it.
            if (!VipUtils.isVip(this)) {// 非vip时显示
                if (VipUtils.needShowRateVipActivity()) {
                    LogUtil.d(TAG, "jdoe RateVipActivity");
                    Intent intent = new Intent(this, RateVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    LogUtil.d(TAG, "jdoe FirstVipActivity");
                    // FirstVipActivity is skipped when KEY_IS_VIP_BY_RATE is stored as true. The
                    // guide-shown key is written only when that screen actually opens.
                    if (!(boolean) SpUtil.get(this, "KEY_IS_VIP_BY_RATE", false)) {
                        Intent intent = new Intent(this, FirstVipActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        SpUtil.put(this, "KEY_HAS_SHOWED_VIP_GUIDE", true);
                    }
                }
            }
            // finish runs on every first call, whatever screens were opened, so the splash screen
            // leaves the back stack.
            finish();
        }
    }

    /**
     * 初始化FCM
     */
    private void initFCM() {
        // The token is only logged. A failed task logs its exception and returns before getResult,
        // which would throw for a failed task.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        DebugLogger.e("Oldify", "getInstanceId failed" + task.getException());
                        return;
                    }
                    String token = task.getResult().getToken();
                    DebugLogger.e("Oldify", "token: " + token);
                });
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // 启动图标动画
        iconAniSet = new AnimationSet(false);
        // The icon scales from 0 to full size around its own centre, using pivots of 0.5 relative
        // to itself.
        scaleIconAni = new ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the final full-size, opaque state when the animation ends instead of
        // snapping back.
        scaleIconAni.setFillAfter(true);
        alphaIconAni = new AlphaAnimation(0f, 1f);
        alphaIconAni.setFillAfter(true);
        iconAniSet.addAnimation(scaleIconAni);
        iconAniSet.addAnimation(alphaIconAni);
        // The 5000 ms duration is set on the set, so it applies to both child animations. It is
        // the longest wait before navigation if gotoMainEvent never fires.
        iconAniSet.setDuration(5000);// 动画时长5s
        // 监听动画结束，然后跳转
        iconAniSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gotoMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Only the icon animation has a listener; the 1-second title fade triggers nothing.
        binding.imageView.startAnimation(iconAniSet);
        //app name动画
        alphaAppNameAni = new AlphaAnimation(0f, 1f);
        alphaAppNameAni.setDuration(1000);
        binding.textView.startAnimation(alphaAppNameAni);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The window feature and flags come before the base class applies the layout returned
        // here.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //开始动画
        startAnimation();
        //获得是否可以开启第一次进入应用看得到Vip界面功能
        viewModel.getSubscriptionScore();
        //判断用户的Rate vip是否已经过了5天
        checkIsRateVipOrNot();
        initFCM();
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // 点击了 主页消息
        if (intent.hasExtra("click_action")) {
            // Only the exact value open_push_vip diverts the launch; any other click_action falls
            // through to the normal splash flow.
            if (intent.getExtras().getString("click_action").equals("open_push_vip")) {
                // The push offer opens instead of the main screen.
                isShowVip = true;
                Intent startVip = new Intent(this, FcmRecActivity.class);
                startActivity(startVip);
                finish();
            }
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.gotoMainEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Stopping the icon animation here keeps it from running on, and gotoMain's flag
                // blocks a second navigation either way.
                binding.imageView.clearAnimation();
                gotoMain();
            }
        });
    }
}
