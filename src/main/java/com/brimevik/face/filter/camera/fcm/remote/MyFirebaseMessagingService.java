/*
 * Handles Firebase Cloud Messaging callbacks by logging each message. When a message carries a
 * notification payload, its title and body are wrapped in a NotifyObject that opens
 * FcmRecActivity, and that object is passed to NotifyUtil.notifyByAlarmByReceiver. Data-only
 * messages are logged but produce no notification, and refreshed registration tokens are only
 * logged.
 */
package com.brimevik.face.filter.camera.fcm.remote;

import com.ab.libstatic.util.LogUtil;
import com.brimevik.face.filter.camera.R;
import com.brimevik.face.filter.camera.fcm.local.bean.NotifyObject;
import com.brimevik.face.filter.camera.fcm.ui.FcmRecActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.NotifyUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.d("MyFirebaseMessagingService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d("MyFirebaseMessagingService", "Message data payload: " + remoteMessage.getData());
        }

        // Show a local notification for a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtil.d("MyFirebaseMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // Either the title or the body may be null if the sender left it out; both are passed
            // through unchanged.
            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

        }


    }

    @Override
    public void onNewToken(String token) {
        LogUtil.d("MyFirebaseMessagingService", "Refreshed token: " + token);

    }

    private void showNotification (String title, String content) {
        NotifyObject notifyObject = new NotifyObject();
        notifyObject.type = 2;
        notifyObject.title = title;
        notifyObject.subText = "";
        notifyObject.content = content;
        // firstTime is zero and times keeps its empty initial list, so this object carries no
        // scheduled times of its own.
        notifyObject.firstTime = 0L;
        notifyObject.activityClass = FcmRecActivity.class;
        notifyObject.icon = R.drawable.en_1;

        NotifyUtil.notifyByAlarmByReceiver(this, notifyObject);

    }
}
