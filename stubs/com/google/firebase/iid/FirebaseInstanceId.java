/*
 * Stand-in for Firebase Instance ID, whose token server can't be had here: it issues a random ID
 * for the app's process.
 */
package com.google.firebase.iid;

import b.b.a.b.k.h;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    /** The instance. */
    public static FirebaseInstanceId f() {
        return INSTANCE;
    }

    /** A task that completes with the instance-ID result. */
    public h<a> g() {
        return new h<>(new a(id));
    }
}
