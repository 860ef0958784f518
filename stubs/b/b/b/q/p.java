/*
 * Stand-in for Firebase's RemoteMessage under a shrunk name, read from the extras of a push.
 */
package b.b.b.q;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class p {
    /** The message's extras. */
    public final Bundle b_4;

    public p(Bundle extras) {
        b_4 = extras;
    }

    /** The data map: each string extra whose key does not start with google. or gcm. */
    public Map<String, String> i() {
        Map<String, String> data = new HashMap<>();
        for (String key : b_4.keySet()) {
            Object value = b_4.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has no title and no body. */
    public b_2 j() {
        String title = b_4.getString("gcm.notification.title");
        String body = b_4.getString("gcm.notification.body");
        return title == null && body == null ? null : new b_2(title, body);
    }

    public static class b_2 {
        public final String a;
        public final String b;

        b_2(String title, String body) {
            a = title;
            b = body;
        }
    }
}
