/*
 * Stand-in for NotificationCompat.Builder under a shrunk name: it hands on to androidx.core's.
 */
package a.e.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class l extends NotificationCompat.Builder {
    /** The content intent. */
    public PendingIntent f;
    /** The colour. */
    public int n;
    /** Its icon is the small icon. */
    public Notification r = new Notification();

    public l(Context context, String channelId) {
        super(context, channelId);
    }

    public l e(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public l d(CharSequence text) {
        setContentText(text);
        return this;
    }

    public l c(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    public l g(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
        return this;
    }

    public l h(int argb, int onMs, int offMs) {
        setLights(argb, onMs, offMs);
        return this;
    }

    public l f(int defaults) {
        setDefaults(defaults);
        return this;
    }

    public l i(j style) {
        style.bigPicture(style.d);
        if (style.c) {
            style.setSummaryText(style.b);
        }
        setStyle(style);
        return this;
    }

    /** Builds the notification with the content intent, colour and small icon set in the fields. */
    public Notification a() {
        setContentIntent(f);
        setColor(n);
        setSmallIcon(r.icon);
        return build();
    }

    /** Limits a text's length. */
    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }
}
