/*
 * Delivers pushes, built as intent extras, to the app's messaging service under Robolectric, then
 * checks the notifications it posts and the activity a tap opens. push() finds the service by its
 * messaging action, starts it, and waits for the worker thread to stop the service before reading
 * what was posted. The tests cover a notification with a picture, a picture that cannot be read,
 * and fugu-sourced JSON messages, well-formed or not.
 */
package com.android.democustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Delivers a push to the service that the manifest registers for it and returns what was posted. */
    private List<Notification> push(Bundle extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Takes the first service the manifest matches to the messaging action in this package;
        // get(0) throws if none is registered.
        String name = context.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        ServiceController<? extends Service> controller =
                Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent.putExtras(extras));
        // onStartCommand hands the message to a worker thread, so nothing has been posted yet when
        // startCommand returns.
        controller.create().startCommand(0, 1);
        // Polls every 50 ms for at most 200 tries, about 10 seconds, until the worker calls
        // stopSelf; the assertion below fails the test if it never does.
        for (int i = 0; i < 200 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // The NotificationManager keeps everything posted during the test, so a second push() also
        // returns the notifications of earlier calls.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notificationPushPostsWithItsPictureAndOpensWebActivity() throws Exception {
        // A real 4x4 PNG on disk gives the push a file URI that can be loaded as the picture.
        File image = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String picture = image.toURI().toString();
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "Order");
        extras.putString("gcm.notification.body", "On its way");
        extras.putString("picture", picture);

        Notification notification = push(extras).get(0);
        assertEquals("Order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On its way", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // getSavedIntent reads the intent wrapped in the PendingIntent; starting WebActivity with
        // it below does what a tap on the notification would.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), tapped.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, tapped).setup().get();
        assertEquals(picture, shadowOf(activity.webView).getLastLoadedUrl());

        // Without a title and a body, getNotification() returns null, so only the data extras
        // remain. The list then holds two entries, the first push's and this one, and each must
        // carry the picture.
        extras.remove("gcm.notification.title");
        extras.remove("gcm.notification.body");
        List<Notification> posted = push(extras);
        assertEquals(2, posted.size());
        for (Notification each : posted) {
            assertNotNull(each.extras.getParcelable(Notification.EXTRA_PICTURE));
        }
    }

    @Test
    public void unreachablePictureStillPostsThePlainNotification() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "Order");
        // A file URI to a file that does not exist makes the picture unreadable, yet the
        // notification must still be posted, without EXTRA_PICTURE.
        extras.putString("picture", new File("missing.png").getAbsoluteFile().toURI().toString());

        Notification notification = push(extras).get(0);
        assertEquals("Order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void fuguPushPostsItsJsonOrNothingWhenMalformed() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("push_source", "fugu");
        extras.putString("message", "{\"title\":\"Agent\",\"message\":\"Hello\"}");
        Notification notification = push(extras).get(0);
        assertEquals("Agent", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT));

        // Malformed JSON must post nothing new: the count stays at the one notification from the
        // first push.
        extras.putString("message", "not json");
        assertEquals(1, push(extras).size());
    }
}
