/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An unchanging copy of the data at a location (or of a query's view of it). getChildren comes in the
 * query's order; every getValue returns fresh objects, so changing them leaves the tree alone.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;
    private final Query.Spec spec;

    DataSnapshot(DatabaseReference ref, Object node, Query.Spec spec) {
        this.ref = ref;
        this.node = node;
        this.spec = spec == null ? Query.Spec.DEFAULT : spec;
    }

    /** The snapshot of the child at path (which may hold '/'); empty if there is none. */
    @NonNull
    public DataSnapshot child(@NonNull String path) {
        List<String> relative = MemoryTree.parsePath(path);
        return new DataSnapshot(ref.child(path), MemoryTree.nodeAt(node, relative), null);
    }

    public boolean exists() {
        return node != null;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt;, List&lt;Object&gt; or null. */
    @Nullable
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    /** The data read into valueType (see ValueMapper); null if there is none. Throws DatabaseException. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) ValueMapper.convert(node, valueType);
    }

    /** The data read into the generic type the indicator names; null if there is none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull GenericTypeIndicator<T> indicator) {
        return (T) ValueMapper.convert(node, indicator.targetType());
    }

    public long getChildrenCount() {
        return MemoryTree.childrenOf(node).size();
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        Map<String, Object> children = MemoryTree.childrenOf(node);
        List<DataSnapshot> snapshots = new ArrayList<>(children.size());
        for (String key : spec.orderedKeys(children)) {
            snapshots.add(new DataSnapshot(ref.child(key), children.get(key), null));
        }
        return snapshots;
    }

    /** The last key of the location, or null at the root. */
    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
