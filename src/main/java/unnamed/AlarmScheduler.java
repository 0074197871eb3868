package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class AlarmScheduler {
    /**
     * 设定指定时间开始执行任务
     *
     * @param context Context
     * @param timeInMillis timeInMillis of start
     * @param action Action
     * @param extras Map
     */
    public static void setAlarmTimer(Context context, int requestCode, long timeInMillis, String action, Map<String, Serializable> extras) {
        Intent intent = new Intent();
        intent.setAction(action);
        // A service intent must name its app (API 21+); the action picks the service there.
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            // Null extras are skipped and the intent carries only the action.
            Iterator<String> i = extras.keySet().iterator();
            while (i.hasNext()) {
                String key = i.next();
                intent.putExtra(key, extras.get(key));
            }
        }

        // An existing PendingIntent with the same action and requestCode is returned as is. Extras
        // do not count in that match. API 31+ asks for a mutability flag.
        PendingIntent sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int nowVersion = Build.VERSION.SDK_INT;
        // From API 23 this also fires while the device is idle in Doze.
        if (nowVersion >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
        } else if (nowVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // The same PendingIntent also serves as the alarm clock's show intent.
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(timeInMillis, sender), sender);
        } else if (nowVersion >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
        }
    }

    public static void cancelAlarmTimer(Context context, String action, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(context.getPackageName());

        // Only the action and requestCode given to setAlarmTimer need to match. Extras are
        // ignored.
        PendingIntent sender = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);
    }
}
