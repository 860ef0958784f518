/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. Pushes whose
 * push_source data value is FUGU, compared ignoring case, carry a JSON string under message, and
 * its title and message fields go to showNotification. Every other push is built inline from its
 * notification part plus an optional picture URL in the data. Both paths build the same styled
 * notification, which opens WebActivity when tapped. Both create the channel on Android O and
 * later before posting, and both use a random notification ID. Only the inline path passes the
 * picture URL to WebActivity and downloads it as a big picture.
 */
package com.android.democustomer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.echargebnb.customer.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * FCM calls this off the main thread, so the synchronous picture download below does not block
     * the UI.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        Map<String, String> remoteMessageMap = remoteMessage.getData();

        // containsKey alone does not rule out a null value; in that case requireNonNull throws
        // instead of comparing null.
        if (remoteMessage.getData().containsKey("push_source") && Objects.requireNonNull(remoteMessage.getData().get("push_source"))
                .equalsIgnoreCase("FUGU")) {
            JSONObject jsonObject = null;
            try {
                // If the message key is missing, requireNonNull throws before parsing. If the JSON
                // is malformed, the push is dropped and nothing is posted.
                jsonObject = new JSONObject(Objects.requireNonNull(remoteMessage.getData().get("message")));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            try {
                // If title or message is absent from the JSON, getString throws. The exception is
                // only printed and no notification is posted.
                showNotification(jsonObject.getString("title"), jsonObject.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("picture", remoteMessageMap.get("picture"));

            Intent i = new Intent(this, WebActivity.class);
            i.putExtras(bundle);
            // Intents to the same activity compare equal whatever their extras. With request code
            // 0 and FLAG_UPDATE_CURRENT, every notification therefore shares one PendingIntent,
            // and its picture extra is replaced by the latest push.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

            // The builder and the channel created below use this same channel ID. They must match
            // for the notification to show on Android O and later.
            String channelId = getString(R.string.notification_channel_id);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId);

            // Title and body are set only when non-empty. A data-only message has no notification
            // part, so remoteMessageNotification is null and neither is set.
            if (remoteMessageNotification != null && !TextUtils.isEmpty(remoteMessageNotification.getTitle()))
                notificationBuilder.setContentTitle(remoteMessageNotification.getTitle());
            if (remoteMessageNotification != null && !TextUtils.isEmpty(remoteMessageNotification.getBody()))
                notificationBuilder.setContentText(remoteMessageNotification.getBody());
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setColor(this.getColor(R.color.colorAccent));
            notificationBuilder.setLights(Color.RED, 1000, 300);
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            notificationBuilder.setSmallIcon(R.mipmap.ic_notif);

            Bitmap remote_picture = null;
            try {
                String url = remoteMessageMap.get("picture");
                if (url != null && !"".equals(url)) {
                    // The download and decode happen synchronously before posting, and
                    // try-with-resources closes the stream. An IOException skips the big-picture
                    // style, but the notification is still posted.
                    try (InputStream in = new URL(url).openConnection().getInputStream()) {
                        remote_picture = BitmapFactory.decodeStream(in);
                    }
                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                    style.bigPicture(remote_picture);
                    // The summary text falls back to null when the push has no notification part.
                    style.setSummaryText(remoteMessageNotification == null ? null : remoteMessageNotification.getBody());
                    notificationBuilder.setStyle(style);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating one again with an existing ID updates its
            // name and description but not its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "FCM";
                String Description = "Firebase Cloud Messaging";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mChannel.setDescription(Description);
                mChannel.setShowBadge(true);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                notificationManager.createNotificationChannel(mChannel);
            }
            // nextInt(8779) yields 0 to 8778, so IDs run from 1222 to 10000. Posting with an ID
            // that is already shown replaces that notification.
            notificationManager.notify(new Random().nextInt(8779) + 1222, notificationBuilder.build());
        }
    }

    /**
     * Posts a plain notification with the given title and text, each set only when non-empty;
     * tapping opens WebActivity with no extras. Apart from the picture handling, it mirrors the
     * else branch of onMessageReceived, including the shared PendingIntent, the channel setup and
     * the random ID range.
     */
    public final void showNotification(String title, String message) {

        Intent i = new Intent(this, WebActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);

        if (!TextUtils.isEmpty(title))
            notificationBuilder.setContentTitle(title);
        if (!TextUtils.isEmpty(message))
            notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setColor(this.getColor(R.color.colorAccent));
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        notificationBuilder.setSmallIcon(R.mipmap.ic_notif);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "FCM";
            String Description = "Firebase Cloud Messaging";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(Description);
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(new Random().nextInt(8779) + 1222, notificationBuilder.build());
    }
}
