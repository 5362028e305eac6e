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
        // one app per process; a process started again (as under Robolectric) brings a new context
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Unlike Firebase, which keeps its first default app, this replaces it.
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    /** The app initializeApp made; Firebase Storage reads putFile's bytes through its context. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(context) has not been called in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
