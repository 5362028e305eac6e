/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * An error handed to onCancelled / onComplete. The in-memory tree has no server, rules or network, so the
 * only error it makes itself is USER_CODE_EXCEPTION, when a transaction handler throws.
 */
public class DatabaseError {
    /** The code of errors made by fromException. */
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    public static DatabaseError fromException(@NonNull Throwable e) {
        String details = e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage());
        return new DatabaseError(USER_CODE_EXCEPTION, "User code threw an exception: " + details);
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
