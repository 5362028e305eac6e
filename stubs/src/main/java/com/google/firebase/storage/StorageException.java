/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): Storage is a server, not to be had here. The
 * failure of an upload that couldn't read its file, or of a download URL or delete with no object at the path.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    /**
     * Has no error code, unlike Firebase, whose getErrorCode names the kind of failure.
     */
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
