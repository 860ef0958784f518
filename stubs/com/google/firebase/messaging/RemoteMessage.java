/*
 * Stand-in for Firebase's RemoteMessage, read from the extras of a push.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The message's extras. */
    private final Bundle bundle;
    /** The data map: each string extra whose key does not start with google. or gcm. */
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        bundle = extras;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps from, message_type and collapse_key, which Firebase leaves out of the data.
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
    }

    /** The data map, read once from the extras. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when the message has no title and no body. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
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
