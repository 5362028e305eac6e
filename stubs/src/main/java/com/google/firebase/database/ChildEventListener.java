/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gets one call per child added, changed, removed or moved under a location (or within a query's view),
 * on the main thread. previousChildName is the key of the child just before it in the view's order, or
 * null for the first child.
 */
public interface ChildEventListener {
    void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildRemoved(@NonNull DataSnapshot snapshot);

    void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onCancelled(@NonNull DatabaseError error);
}
