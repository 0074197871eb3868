/*
 * Runs the app-wide setup once per process start: base initialization, crash-screen settings, VIP
 * state, statistics, and the SDK initializers, in that order. It then records the time of the
 * first launch, using network time, in shared preferences. On later launches it sets a VIP-push
 * flag once the time elapsed since that first launch exceeds a stored threshold.
 */
package com.brimevik.face.filter.camera.app;

import androidx.multidex.MultiDex;

import com.ab.libstatic.StatisticUtil2;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.ui.splash.SplashActivity;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;

import unnamed.AppInitializer;
import unnamed.TimeUtil;
import unnamed.SpUtil;
import unnamed.VipManager;
import unnamed.SdkInitializer;
import unnamed.DebugLogger;

public class AppApplication extends BaseApplication {

    private void initCrash() {
        // Although all options are configured, enabled(false) turns the custom crash screen off;
        // the other settings take effect only if it is enabled.
        CaocConfig.Builder
                .create()
                .backgroundMode(0) //背景模式
                .enabled(false) //是否启用Crash
                .showErrorDetails(false) // 是否必须显示包含错误详细信息的按钮
                .showRestartButton(true)  // 是否必须显示“重新启动应用程序”按钮或“关闭应用程序"
                .trackActivities(true) // 是否必须跟踪用户访问的活动
                .minTimeBetweenCrashesMs(2000) // 应用程序崩溃之间必须经过的时间
                .errorDrawable(R.mipmap.icon_launcher) // 崩溃时要显示的默认错误图
                .restartActivity(SplashActivity.class)// 重新启动后的活动
                .apply();
    }

    /**
     * 初始化起始时间
     */
    private void initPrice() {
        // The 0L default marks a launch for which no first-open time has been stored yet.
        long firstOpenTime = (long) SpUtil.get(this, "KEY_GET_FIRST_APP_TIME", 0L);
        long now = TimeUtil.getNetTime().getTime();
        // Example: a first open stored at 1,000 and a network time of 5,000 give a dValue of 4,000
        // milliseconds, which is compared with the stored threshold.
        long dValue = now - firstOpenTime;
        DebugLogger.d("devuser firstOpenTime = " + firstOpenTime + ", now=" + now, "(now - firstOpenTime)=" + dValue + "getFirstTomorrowStartTimeMilli= "+TimeUtil.getFirstTomorrowStartTimeMilli(this));
        // The first launch stores the current network time and the threshold, and sets no flag.
        // Only a later launch can set KEY_IS_GET_PUSH_VIP.
        if (firstOpenTime == 0) {
            SpUtil.put(this, "KEY_GET_FIRST_APP_TIME", now);
            TimeUtil.setFirstTomorrowStartTimeMilli(this, TimeUtil.getNetTime());
        } else if (dValue > TimeUtil.getFirstTomorrowStartTimeMilli(this)) {
            SpUtil.put(this, "KEY_IS_GET_PUSH_VIP", true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        MultiDex.install(this);
        DebugLogger.init(false);
        initCrash();
        VipManager.initVip(this);
        StatisticUtil2.init(this);
        SdkInitializer.init(this);
        // Runs last, after the initializers above, since it reads network time and shared
        // preferences.
        initPrice();
    }
}
