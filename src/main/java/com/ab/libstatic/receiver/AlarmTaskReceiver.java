/*
 * Handles the repeating alarm broadcast scheduled by StatisticLifecycleTracker. For the
 * "alarm_task_submit_common_statistics" action it submits the user statistic, and other actions
 * are only logged.
 */
package com.ab.libstatic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.logic.statistic.StatisticConstant;
import com.ab.libstatic.util.LogUtil;

public class AlarmTaskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String actionReceive = intent.getAction();
        LogUtil.i(StatisticConstant.TAG, "dev AlarmTaskReceiver action : " + actionReceive);
        switch (actionReceive) {
            case "alarm_task_submit_common_statistics":
                // false marks the submission from the alarm; the main-activity callback passes
                // true.
                StatisticUtil2.submitUserStatistic(context, false);
                break;
        }
    }
}
