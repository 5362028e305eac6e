/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Gets the whole value at a location (or a query's view of it), on the main thread. */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
