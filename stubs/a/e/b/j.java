/*
 * Stand-in for NotificationCompat.BigPictureStyle under a shrunk name; l.i(j) applies its fields.
 */
package a.e.b;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class j extends NotificationCompat.BigPictureStyle {
    /** The picture. */
    public Bitmap d;
    /** The summary text. */
    public CharSequence b;
    /** Whether the summary was set. */
    public boolean c;
}
