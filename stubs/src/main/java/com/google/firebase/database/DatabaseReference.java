/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A location in the in-memory tree. Writes apply to the tree at once; listeners whose view changed get
 * their events on the main thread, and then the write's completion (listener or Task) follows there.
 */
public class DatabaseReference extends Query {

    /** Told when a write has been applied; error is always null here, as there is no server to refuse it. */
    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    DatabaseReference(MemoryTree tree, List<String> path) {
        super(tree, path, Spec.DEFAULT);
    }

    /** The location at pathString below this one; pathString may hold several keys split by '/'. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(tree, MemoryTree.join(path, MemoryTree.parsePath(pathString)));
    }

    /** A new child with a unique, time-ordered key; nothing is written until a value is set there. */
    @NonNull
    public DatabaseReference push() {
        return child(tree.nextPushKey());
    }

    /** The last key of the path, or null at the root. */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the value here (null or an empty map deletes it). */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        Map<List<String>, Object> change = new HashMap<>();
        change.put(path, ValueMapper.toNode(value));
        tree.write(change);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        MemoryTree.post(() -> done.setResult(null));
        return done.getTask();
    }

    /**
     * Writes every entry as one change: keys are paths relative to here, values replace what is at
     * their path (null deletes). A path may not lie inside another path of the same update.
     */
    public void updateChildren(@NonNull Map<String, Object> update, @Nullable CompletionListener listener) {
        Objects.requireNonNull(update, "update");
        Map<List<String>, Object> changes = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> target = MemoryTree.join(path, MemoryTree.parsePath(entry.getKey()));
            changes.put(target, ValueMapper.toNode(entry.getValue()));
        }
        MemoryTree.checkNoNesting(changes.keySet());
        tree.write(changes);
        if (listener != null) {
            MemoryTree.post(() -> listener.onComplete(null, this));
        }
    }

    /**
     * Runs handler.doTransaction once, right away on this thread, against the current value here, and
     * commits its result if it returns Transaction.success; onComplete follows on the main thread.
     */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        tree.runTransaction(this, Objects.requireNonNull(handler, "handler"));
    }

    @Override
    public String toString() {
        return MemoryTree.pathString(path);
    }
}
