/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A location plus an optional order (orderByChild), range (startAt / endAt / equalTo) and limit
 * (limitToFirst / limitToLast). Listeners see the query's view: the children in range, cut to the limit,
 * and snapshot children come in the query's order.
 *
 * <p>With no orderBy, children sort by key (every child has the same, empty, priority); a range then
 * compares against that empty priority, so startAt(number) matches nothing and endAt(number) everything.
 */
public class Query {
    final MemoryTree tree;
    final List<String> path;
    final Spec spec;

    Query(MemoryTree tree, List<String> path, Spec spec) {
        this.tree = tree;
        this.path = path;
        this.spec = spec;
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        if (path == null) {
            throw new NullPointerException("orderByChild needs a child path");
        }
        if (spec.orderChild != null) {
            throw new IllegalArgumentException("A query can have only one orderBy");
        }
        List<String> childPath = MemoryTree.parsePath(path);
        if (childPath.isEmpty()) {
            throw new IllegalArgumentException("orderByChild needs a non-empty child path");
        }
        return with(new Spec(childPath, spec.hasStart, spec.start, spec.hasEnd, spec.end,
                spec.limit, spec.fromLast));
    }

    @NonNull
    public Query startAt(double value) {
        return withStart(ValueMapper.normalizeNumber(value));
    }

    @NonNull
    public Query endAt(double value) {
        return withEnd(ValueMapper.normalizeNumber(value));
    }

    @NonNull
    public Query equalTo(@NonNull String value) {
        return withStart(value).withEnd(value);
    }

    @NonNull
    public Query limitToFirst(int limit) {
        return withLimit(limit, false);
    }

    @NonNull
    public Query limitToLast(int limit) {
        return withLimit(limit, true);
    }

    /** Nothing to keep in step with: the data is all in memory. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Delivers the current view once, later on the main thread. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        tree.addValueListener(this, Objects.requireNonNull(listener, "listener"), true);
    }

    /** Delivers the current view later on the main thread, then again after every change to it. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        tree.addValueListener(this, Objects.requireNonNull(listener, "listener"), false);
        return listener;
    }

    /** Delivers onChildAdded for each current child later on the main thread, then the child events of every change. */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        tree.addChildListener(this, Objects.requireNonNull(listener, "listener"));
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        tree.removeListener(this, Objects.requireNonNull(listener, "listener"));
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        tree.removeListener(this, Objects.requireNonNull(listener, "listener"));
    }

    DatabaseReference ref() {
        return new DatabaseReference(tree, path);
    }

    private Query with(Spec newSpec) {
        return new Query(tree, path, newSpec);
    }

    private Query withStart(Object value) {
        if (spec.hasStart) {
            throw new IllegalArgumentException("startAt or equalTo was already set on this query");
        }
        return with(new Spec(spec.orderChild, true, value, spec.hasEnd, spec.end,
                spec.limit, spec.fromLast));
    }

    private Query withEnd(Object value) {
        if (spec.hasEnd) {
            throw new IllegalArgumentException("endAt or equalTo was already set on this query");
        }
        return with(new Spec(spec.orderChild, spec.hasStart, spec.start, true, value,
                spec.limit, spec.fromLast));
    }

    private Query withLimit(int limit, boolean fromLast) {
        if (limit <= 0) {
            throw new IllegalArgumentException("A limit must be a positive integer");
        }
        if (spec.limit > 0) {
            throw new IllegalArgumentException("A limit was already set on this query");
        }
        return with(new Spec(spec.orderChild, spec.hasStart, spec.start, spec.hasEnd, spec.end,
                limit, fromLast));
    }

    @Override
    public String toString() {
        return MemoryTree.pathString(path) + (spec.equals(Spec.DEFAULT) ? "" : " " + spec);
    }

    /** The order, range and limit of a query; immutable, compared by value. */
    static final class Spec {
        static final Spec DEFAULT = new Spec(null, false, null, false, null, 0, false);

        final List<String> orderChild;
        final boolean hasStart;
        final Object start;
        final boolean hasEnd;
        final Object end;
        final int limit;
        final boolean fromLast;

        Spec(List<String> orderChild, boolean hasStart, Object start, boolean hasEnd,
                Object end, int limit, boolean fromLast) {
            this.orderChild = orderChild;
            this.hasStart = hasStart;
            this.start = start;
            this.hasEnd = hasEnd;
            this.end = end;
            this.limit = limit;
            this.fromLast = fromLast;
        }

        /** No range and no limit: the view is the whole node. */
        boolean isDefault() {
            return !hasStart && !hasEnd && limit == 0;
        }

        /** The value a child sorts by: the value at the orderByChild path, or null (no priority). */
        Object orderValue(Object child) {
            return orderChild == null ? null : MemoryTree.nodeAt(child, orderChild);
        }

        List<String> orderedKeys(Map<String, Object> children) {
            List<String> keys = new ArrayList<>(children.keySet());
            if (orderChild != null) {
                Comparator<String> order = (a, b) -> {
                    int byValue = MemoryTree.compareValues(orderValue(children.get(a)), orderValue(children.get(b)));
                    return byValue != 0 ? byValue : MemoryTree.KEY_ORDER.compare(a, b);
                };
                keys.sort(order);
            } else {
                keys.sort(MemoryTree.KEY_ORDER);
            }
            return keys;
        }

        /** What a listener on this query sees of node. */
        Object view(Object node) {
            if (isDefault()) {
                return node;
            }
            if (!(node instanceof Map)) {
                return null;
            }
            Map<String, Object> children = MemoryTree.castMap(node);
            List<String> inRange = new ArrayList<>();
            for (String key : orderedKeys(children)) {
                Object value = orderValue(children.get(key));
                if (hasStart && MemoryTree.compareValues(value, start) < 0) {
                    continue;
                }
                if (hasEnd && MemoryTree.compareValues(value, end) > 0) {
                    continue;
                }
                inRange.add(key);
            }
            if (limit > 0 && inRange.size() > limit) {
                inRange = fromLast
                        ? inRange.subList(inRange.size() - limit, inRange.size())
                        : inRange.subList(0, limit);
            }
            if (inRange.isEmpty()) {
                return null;
            }
            TreeMap<String, Object> view = new TreeMap<>(MemoryTree.KEY_ORDER);
            for (String key : inRange) {
                view.put(key, children.get(key));
            }
            return view;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Spec)) {
                return false;
            }
            Spec other = (Spec) o;
            return Objects.equals(orderChild, other.orderChild)
                    && hasStart == other.hasStart && Objects.equals(start, other.start)
                    && hasEnd == other.hasEnd && Objects.equals(end, other.end)
                    && limit == other.limit && fromLast == other.fromLast;
        }

        @Override
        public int hashCode() {
            return Objects.hash(orderChild, hasStart, start, hasEnd, end, limit, fromLast);
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder();
            if (orderChild != null) {
                text.append("orderByChild(").append(String.join("/", orderChild)).append(')');
            }
            if (hasStart) {
                text.append(" startAt(").append(start).append(')');
            }
            if (hasEnd) {
                text.append(" endAt(").append(end).append(')');
            }
            if (limit > 0) {
                text.append(fromLast ? " limitToLast(" : " limitToFirst(").append(limit).append(')');
            }
            return text.toString().trim();
        }
    }
}
