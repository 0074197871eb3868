/*
 * Shows a NotifyObject now, or defers it when firstTime is later than the current time. The
 * deferred path serializes the object through NotifyObject.to into the KEY_NOTIFY extra and
 * schedules ACTION_NOTIFY for firstTime. The immediate path makes sure the channel exists, then
 * posts with type as the notification id and as the PendingIntent request code.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.local.bean.NotifyObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;

/**
 * The app's local notifications: a NotifyObject is posted at once, or, while its firstTime is still
 * to come, handed by an alarm to AlarmService (extra KEY_NOTIFY), which posts it then.
 */
public class NotifyUtil {
    /** The action AlarmService is started with (its intent filter in the manifest). */
    public static final String ACTION_NOTIFY = "alarm_notify";
    /**
     * One channel for every notification. On Android O and later a notification needs an existing
     * channel to be shown, hence the creation below.
     */
    private static final String CHANNEL_ID = "notify";

    public static void notifyByAlarmByReceiver(Context context, NotifyObject notifyObject) {
        // A null firstTime, or one at or before now, falls through to posting at once. For
        // example, firstTime = now + 60000 sets an alarm a minute ahead and returns.
        if (notifyObject.firstTime != null && notifyObject.firstTime > System.currentTimeMillis()) {
            try {
                AlarmScheduler.setAlarmTimer(context, notifyObject.type, notifyObject.firstTime,
                        ACTION_NOTIFY, Collections.<String, Serializable>singletonMap("KEY_NOTIFY",
                                NotifyObject.to(notifyObject)));
            } catch (IOException e) {
                // When serializing fails, no alarm is set and the method still returns, so nothing
                // is shown.
                e.printStackTrace();
            }
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the same id does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With FLAG_UPDATE_CURRENT, objects of the same type and activity share one PendingIntent.
        // An explicit mutability flag is required when targeting Android 12 and later.
        PendingIntent open = PendingIntent.getActivity(context, notifyObject.type,
                new Intent(context, notifyObject.activityClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Since type is the id, a later object of the same type replaces the shown notification.
        // Auto-cancel removes it when tapped.
        manager.notify(notifyObject.type, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notifyObject.icon)
                .setContentTitle(notifyObject.title)
                .setContentText(notifyObject.content)
                .setSubText(notifyObject.subText)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
