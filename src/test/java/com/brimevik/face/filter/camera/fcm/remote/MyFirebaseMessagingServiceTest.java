/*
 * Checks the two ways this app posts a push notification. In the first, a messaging event goes
 * straight to the app's messaging service. In the second, a notification is scheduled through
 * AlarmManager, and the alarm's broadcast hands it to AlarmService. Each path is first checked to
 * resolve through the manifest, and then its service is built and started. The one notification
 * posted must carry the given title and text and the en_1 small icon, and its content intent must
 * be an activity intent for FcmRecActivity.
 */
package com.brimevik.face.filter.camera.fcm.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.local.bean.NotifyObject;
import com.brimevik.face.filter.camera.fcm.local.service.AlarmService;
import com.brimevik.face.filter.camera.fcm.ui.FcmRecActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.NotifyUtil;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The service of this app that the manifest gives the intent to. */
    private String serviceFor(Intent intent) {
        // Setting the package limits the query to this app's manifest, and exactly one service
        // must match. A missing or duplicated intent filter therefore fails here, before the class
        // name is returned.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(new Intent(intent).setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        return found.get(0).serviceInfo.name;
    }

    /** The only notification posted: its title and text, and the screen it opens. */
    private void assertPosted(String title, String text) {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected, so any extra post by the service fails this count.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.en_1, notification.getSmallIcon().getResId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(FcmRecActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aNotificationMessageIsPostedAndOpensThePushOffer() {
        // The extras follow the messaging library's layout for a notification message, so the
        // service reads this title and body from it.
        Intent message = new Intent(FirebaseMessagingService.MESSAGING_EVENT)
                .putExtra("from", "sender")
                .putExtra("gcm.notification.title", "A year of VIP")
                .putExtra("gcm.notification.body", "Your offer ends in an hour");
        assertEquals(MyFirebaseMessagingService.class.getName(), serviceFor(message));
        // A start with flags 0 and start id 1 delivers the message the way a system start would.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        assertPosted("A year of VIP", "Your offer ends in an hour");
    }

    @Test
    public void aNotificationForLaterWaitsForItsAlarmAndAlarmServicePostsItThen() throws Exception {
        NotifyObject later = new NotifyObject();
        later.type = 3;
        later.title = "Still here";
        later.content = "Your offer is waiting";
        later.subText = "";
        // The trigger is half a second ahead, so nothing may be posted when the notification is
        // scheduled.
        later.firstTime = System.currentTimeMillis() + 500;
        later.activityClass = FcmRecActivity.class;
        later.icon = R.drawable.en_1;
        NotifyUtil.notifyByAlarmByReceiver(app, later);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Of all scheduled alarms, the one kept is the last whose saved intent has NotifyUtil's
        // notify action. If none matches, alarm stays null and the next assertion throws.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (NotifyUtil.ACTION_NOTIFY.equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled;
            }
        }
        // The alarm must be set for exactly firstTime.
        assertEquals((long) later.firstTime, alarm.triggerAtTime);
        // Sleeping 600 ms puts the wall clock past the 500 ms trigger before the alarm's intent is
        // sent.
        Thread.sleep(600);
        alarm.operation.send();
        // Sending the pending intent runs the receiver. Robolectric records the service that the
        // receiver starts instead of running it.
        Intent start = shadowOf(app).getNextStartedService();
        // Android starts no service for an intent that names neither it nor its app
        assertEquals(app.getPackageName(), start.getPackage());
        assertEquals(AlarmService.class.getName(), serviceFor(start));
        Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        assertPosted("Still here", "Your offer is waiting");
    }
}
