/*
 * Finds the app's main activity and submits a user statistic whenever that activity is created,
 * and also schedules a repeating alarm that triggers the same submission every four hours. The
 * constructor resolves the activity name first, so the lifecycle callback compares against a
 * resolved name, then registers the callback, then starts the alarm. An activity whose manifest
 * meta-data has a true "entrance" boolean takes precedence, and the launcher activity is the
 * fallback. The name is static, so each new instance overwrites it and registers another callback.
 */
package com.ab.libstatic.logic.statistic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.util.AlarmUtil;
import com.ab.libstatic.util.LogUtil;

public class StatisticLifecycleTracker {

    /**
     * Becomes true only after a scan that finds no entrance activity or fails. Later calls then
     * skip the scan and return "" at once. A scan that finds an entrance activity returns before
     * setting it.
     */
    private static Boolean activityNameResolved = false;
    /**
     * Stays null if both lookups fail; then no activity's class name equals it, and the create
     * callback never submits.
     */
    private static String mainActivityName = null;

    public StatisticLifecycleTracker(Application application) {
        initMainActivityClassName(application);
        registerActivityLifecycleCallbacks(application);
        setSubmitUserStatisticsTask(application);
    }

    /**
     * Reads every declared activity with its meta-data and returns the name of the first one whose
     * "entrance" value is true. Bundle.getBoolean gives false when the key is absent. If no
     * activity has that value true, the method returns "".
     */
    private String checkActivityName(Context context){
        synchronized (activityNameResolved){
            if (!activityNameResolved) {
                Context appContext = context.getApplicationContext();
                PackageManager pm = appContext.getPackageManager();

                try {
                    PackageInfo packageInfo = pm.getPackageInfo(
                            appContext.getPackageName(),
                            PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
                    ActivityInfo[] activities = packageInfo.activities;
                    if (activities != null && activities.length > 0) {
                        for (int i = 0; i < activities.length; i++) {
                            if (activities[i].metaData != null) {
                                boolean isEntrance = activities[i].metaData
                                        .getBoolean("entrance");
                                if (isEntrance) {
                                    return activities[i].name;
                                }
                            }
                        }
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                activityNameResolved = true;

            }

        }
        return "";
    }

    /**
     * An empty result falls back to the launch intent's component. If the package has no launch
     * intent, the resulting exception is caught and the name keeps its previous value.
     */
    private void initMainActivityClassName(Context context) {


        try {
            String name = checkActivityName(context);
            if (TextUtils.isEmpty(name)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                        context.getPackageName());
                mainActivityName = intent.getComponent().getClassName();
            } else {
                mainActivityName = name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(StatisticConstant.TAG, "dev getMainActivity: " + mainActivityName);
    }


    private void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Compares the full class name, so only the exact resolved class triggers a
				// submission.
				if (activity.getClass().getName().equals(mainActivityName)) {
					LogUtil.i(StatisticConstant.TAG, "dev on main activity create: " + mainActivityName);
                    // true marks the submission from this callback; the alarm receiver passes
                    // false.
                    StatisticUtil2.submitUserStatistic(activity,true);
				}

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms. The action string must match the one AlarmTaskReceiver
     * handles, and 10009 identifies this alarm.
     */
    private static void setSubmitUserStatisticsTask(Context context) {
        long generalStatisticAlarmDuration = 4 * 60 * 60 * 1000L;

        AlarmUtil.startRepeatBroadcastAlarm(context,
                10009,
                generalStatisticAlarmDuration,
                "alarm_task_submit_common_statistics");
    }
}
