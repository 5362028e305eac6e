/*
 * Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging): the served
 * AAR needs AndroidX versions whose resources Debian's aapt can't link, and messages come only from Google's
 * servers. Nothing delivers messages here: a test calls onMessageReceived on the app's service with a
 * RemoteMessage it built.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
