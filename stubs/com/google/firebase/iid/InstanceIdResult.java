/*
 * Stand-in for Firebase's InstanceIdResult.
 */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    /** The push token. */
    public String getToken() {
        return token;
    }
}
