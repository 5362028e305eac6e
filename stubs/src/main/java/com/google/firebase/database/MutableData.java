/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The value a transaction works on. child() views a part of it; setValue on any part changes the whole,
 * which Transaction.success then commits.
 */
public class MutableData {

    /** The transaction's whole value, shared by every MutableData made from it. */
    static final class Holder {
        Object node;

        Holder(Object node) {
            this.node = node;
        }
    }

    private final Holder holder;
    private final List<String> path;

    MutableData(Holder holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    @NonNull
    public MutableData child(@NonNull String path) {
        return new MutableData(holder, MemoryTree.join(this.path, MemoryTree.parsePath(path)));
    }

    @Nullable
    public Object getValue() {
        return ValueMapper.toPlain(node());
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) ValueMapper.convert(node(), valueType);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull GenericTypeIndicator<T> indicator) {
        return (T) ValueMapper.convert(node(), indicator.targetType());
    }

    /** Replaces the value here; null or an empty map deletes it. Throws DatabaseException for values that can't be stored. */
    public void setValue(@Nullable Object value) {
        holder.node = MemoryTree.withNodeAt(holder.node, path, 0, ValueMapper.toNode(value));
    }

    Object node() {
        return MemoryTree.nodeAt(holder.node, path);
    }

    @Override
    public String toString() {
        return "MutableData { path = " + MemoryTree.pathString(path) + ", value = " + getValue() + " }";
    }
}
