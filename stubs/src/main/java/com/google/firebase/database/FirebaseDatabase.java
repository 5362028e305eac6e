/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * The database: one in-memory JSON tree per process, empty at start and gone when the process ends.
 * Nothing reaches a server and nothing is stored on disk. To empty it (between tests, say), set null at
 * the root: getInstance().getReference().setValue(null).
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final MemoryTree tree = new MemoryTree();
    private boolean used;
    private Boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp, unlike Firebase, whose getInstance fails while the default app is
        // not initialized.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Only recorded: there is no disk cache. As with Firebase, it must come before the first
     * getReference, except that repeating the setting already in force is let through (so code that
     * sets it in a constructor can run again, as in tests).
     */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        if (used && (persistenceEnabled == null || persistenceEnabled != isEnabled)) {
            throw new DatabaseException("setPersistenceEnabled must be called before any other use of "
                    + "the FirebaseDatabase instance");
        }
        persistenceEnabled = isEnabled;
    }

    @NonNull
    public synchronized DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(tree, Collections.emptyList());
    }

    @NonNull
    public synchronized DatabaseReference getReference(@NonNull String path) {
        used = true;
        return new DatabaseReference(tree, MemoryTree.parsePath(path));
    }
}
