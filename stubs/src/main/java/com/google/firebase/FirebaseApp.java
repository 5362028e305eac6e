/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common). The served Firebase AARs need
 * AndroidX versions whose resources Debian's aapt can't link, so the app's Firebase calls go to the stand-ins
 * in this folder, which need no setup: initializeApp only records the application context.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
