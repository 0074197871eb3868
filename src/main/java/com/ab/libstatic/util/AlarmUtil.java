package com.ab.libstatic.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmUtil {

    /**
     * Broadcasts the action every intervalMillis, the first time one interval from now. The intent
     * names this package, so the receiver declared for the action in the manifest gets it.
     */
    public static void startRepeatBroadcastAlarm(Context context, int requestCode, long intervalMillis, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, operation);
    }
}
