package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, which
 * needs Google's servers). It reads the extras a message arrives with: the sender ("from"), the
 * notification's title and body ("gcm.notification.title", "gcm.notification.body") and the other
 * keys as the data payload.
 */
public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        if (extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")) {
            return new Notification(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body"));
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
