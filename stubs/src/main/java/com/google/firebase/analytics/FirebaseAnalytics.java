/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the served AAR needs AndroidX versions
 * whose resources Debian's aapt can't link, and events go only to Google's servers. Logged events are kept in
 * memory, per process, for a test to read with getLoggedEventsForTest.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    /** An event as logged: its name and a copy of its parameters (null if none were given). */
    public record LoggedEvent(String name, Bundle params) {
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    /** For tests: the events logged so far in this process, oldest first. */
    public synchronized List<LoggedEvent> getLoggedEventsForTest() {
        return new ArrayList<>(events);
    }
}
