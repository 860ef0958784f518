/*
 * Stand-in for Firebase's push service, whose server can't be had here. A push arrives as the
 * intent that starts the service, its extras being the message; it is handed to onMessageReceived on
 * a worker thread, as Firebase does, and then the service stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        new Thread(() -> {
            onMessageReceived(new RemoteMessage(extras));
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** Receives each push; subclasses override it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
