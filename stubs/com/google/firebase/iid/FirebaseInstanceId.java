/*
 * Stand-in for Firebase Instance ID, whose token server can't be had here: it issues a random ID
 * for the app's process.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    /** The instance. */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A task that completes with the instance-ID result. */
    public Task<InstanceIdResult> getInstanceId() {
        // Already complete; Firebase's task awaits its server.
        return Tasks.forResult(new InstanceIdResult(id));
    }
}
