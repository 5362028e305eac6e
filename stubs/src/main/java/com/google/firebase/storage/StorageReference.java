/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): Storage is a server, not to be had here. A path
 * in the in-memory bucket; uploads, download URLs and deletes act on FirebaseStorage's store at once, and the
 * returned Tasks are already complete.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Empty segments (leading, trailing or doubled '/') are dropped, as Firebase does. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public UploadTask putBytes(byte[] bytes) {
        // The Task is complete on return, unlike Firebase, where the upload runs in the background
        // and the Task completes later.
        storage.put(path, bytes.clone());
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    /** Reads the bytes through the application's ContentResolver (the context FirebaseApp.initializeApp kept). */
    public UploadTask putFile(Uri uri) {
        byte[] bytes;
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver()
                .openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException("Nothing to read at " + uri);
            }
            bytes = in.readAllBytes();
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException("Could not read " + uri, e)));
        }
        storage.put(path, bytes);
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        String url = storage.downloadUrl(path);
        if (url == null) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(Uri.parse(url));
    }

    public Task<Void> delete() {
        if (!storage.remove(path)) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(null);
    }

    private StorageException notFound() {
        return new StorageException("Object does not exist at location " + path, null);
    }
}
