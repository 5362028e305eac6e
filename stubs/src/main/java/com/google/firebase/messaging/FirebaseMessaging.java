/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging): the served AAR needs
 * AndroidX versions whose resources Debian's aapt can't link, and it gets tokens only from Google's servers. The
 * registration token here is made on this machine, once per process.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "local-fcm-token-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Already complete here; Firebase's task finishes asynchronously.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
