/*
 * Stand-in for Firebase's InstanceIdResult under a shrunk name.
 */
package com.google.firebase.iid;

public class a {
    private final String token;

    public a(String token) {
        this.token = token;
    }

    /** The push token. */
    public String a() {
        return token;
    }
}
