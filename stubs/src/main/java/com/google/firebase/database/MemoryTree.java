/*
 * Part of a small working replacement for the Firebase Realtime Database Android client
 * (com.google.firebase:firebase-database). The served client can't be used here and its server can't be
 * reached, so this package keeps one in-memory JSON tree per process and does the real work itself.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The one in-memory JSON tree behind FirebaseDatabase, with its listeners.
 *
 * <p>A node is null (absent), a String, Long, Double or Boolean leaf, or a TreeMap of child key to node
 * sorted in Firebase key order. Nodes are never changed once they are in the tree: a write copies the
 * maps on the path it touches and swaps in a new root, so snapshots can share nodes and an untouched
 * subtree keeps its identity. Empty maps are never stored; a node left without children vanishes.
 *
 * <p>All callbacks go to the main thread through a Handler on the main Looper, in the order they were
 * made. Writes apply at once; then every listener whose view changed gets its events.
 */
final class MemoryTree {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** Firebase key order: keys that read as 32-bit integers first, by number; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        if (a.equals(b)) {
            return 0;
        }
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int byNumber = Integer.compare(ia, ib);
            return byNumber != 0 ? byNumber : a.compareTo(b);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private long lastPushTime = -1;
    private final int[] lastPushRandom = new int[12];

    // ---- keys and paths ----

    /** The key as an int when it is written the way an int prints ("0", "17", "-3"), else null. */
    static Integer intKey(String key) {
        int length = key.length();
        if (length == 0 || length > 11) {
            return null;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == length) {
            return null;
        }
        if (key.charAt(start) == '0' && (length - start > 1 || start == 1)) {
            return null;
        }
        for (int i = start; i < length; i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
        }
        long value = Long.parseLong(key);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            return null;
        }
        return (int) value;
    }

    /** Splits a slash path into checked keys; empty segments (leading, trailing, doubled slashes) drop out. */
    static List<String> parsePath(String path) {
        if (path == null) {
            throw new NullPointerException("A database path can't be null");
        }
        List<String> keys = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                checkKey(segment, path);
                keys.add(segment);
            }
        }
        return Collections.unmodifiableList(keys);
    }

    static List<String> join(List<String> base, List<String> more) {
        if (more.isEmpty()) {
            return base;
        }
        List<String> joined = new ArrayList<>(base.size() + more.size());
        joined.addAll(base);
        joined.addAll(more);
        return Collections.unmodifiableList(joined);
    }

    static String pathString(List<String> path) {
        return "/" + String.join("/", path);
    }

    /** A key may not be empty or hold '/', '.', '#', '$', '[', ']' or control characters. */
    static void checkKey(String key, String context) {
        boolean bad = key.isEmpty();
        for (int i = 0; i < key.length() && !bad; i++) {
            char c = key.charAt(i);
            bad = c == '/' || c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f;
        }
        if (bad) {
            throw new DatabaseException("Invalid key \"" + key + "\" in \"" + context
                    + "\": keys must be non-empty and may not contain '/', '.', '#', '$', '[', ']' "
                    + "or control characters");
        }
    }

    // ---- nodes ----

    /** The node at path under node, or null. */
    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * A copy of node with path (from index from on) set to value, which must already be a tree node.
     * Maps on the way are copied, others are shared; a map left empty turns into null.
     */
    static Object withNodeAt(Object node, List<String> path, int from, Object value) {
        if (from == path.size()) {
            return value;
        }
        String key = path.get(from);
        if (value == null && (!(node instanceof Map) || !((Map<?, ?>) node).containsKey(key))) {
            return node;
        }
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>(castMap(node))
                : new TreeMap<>(KEY_ORDER);
        Object child = withNodeAt(copy.get(key), path, from + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static SortedMap<String, Object> castMap(Object node) {
        return (SortedMap<String, Object>) node;
    }

    static Map<String, Object> childrenOf(Object node) {
        return node instanceof Map ? castMap(node) : Collections.emptyMap();
    }

    /** Firebase value order: null, false, true, numbers ascending, strings, then objects (all equal). */
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) {
            return Long.compare(a.longValue(), b.longValue());
        }
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    // ---- reading and writing ----

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    /** Applies every (path, node) pair as one write, then raises events. Paths must not nest. */
    synchronized void write(Map<List<String>, Object> changes) {
        Object before = root;
        Object after = root;
        for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
            after = withNodeAt(after, change.getKey(), 0, change.getValue());
        }
        root = after;
        raiseEvents(before);
    }

    /** Runs the handler against the current value, commits on success, then reports on the main thread. */
    synchronized void runTransaction(DatabaseReference ref, Transaction.Handler handler) {
        Object current = nodeAt(root, ref.path);
        MutableData.Holder holder = new MutableData.Holder(current);
        Transaction.Result result;
        try {
            // Runs once, on the calling thread, with the value now stored; Firebase may call
            // doTransaction several times as it retries.
            result = handler.doTransaction(new MutableData(holder, Collections.emptyList()));
        } catch (RuntimeException e) {
            DatabaseError error = DatabaseError.fromException(e);
            DataSnapshot unchanged = new DataSnapshot(ref, current, null);
            post(() -> handler.onComplete(error, false, unchanged));
            return;
        }
        if (result == null || !result.committed()) {
            DataSnapshot unchanged = new DataSnapshot(ref, current, null);
            post(() -> handler.onComplete(null, false, unchanged));
            return;
        }
        Object committed = result.data() == null ? holder.node : result.data().node();
        Map<List<String>, Object> change = new HashMap<>();
        change.put(ref.path, committed);
        write(change);
        DataSnapshot snapshot = new DataSnapshot(ref, nodeAt(root, ref.path), null);
        post(() -> handler.onComplete(null, true, snapshot));
    }

    /** A Firebase-style push key: 8 characters of time then 12 random ones, sorting in creation order. */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean sameTime = now == lastPushTime;
        if (sameTime) {
            int i = lastPushRandom.length - 1;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i] = 0;
                i--;
            }
            if (i < 0) {
                now++;
                sameTime = false;
            } else {
                lastPushRandom[i]++;
            }
        }
        if (!sameTime) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < lastPushRandom.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;
        Object lastView;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Object view = query.spec.view(nodeAt(root, query.path));
        DataSnapshot snapshot = new DataSnapshot(query.ref(), view, query.spec);
        if (once) {
            post(() -> listener.onDataChange(snapshot));
            return;
        }
        Registration registration = new Registration(query, listener, null);
        registration.lastView = view;
        registrations.add(registration);
        post(() -> {
            if (registration.active) {
                listener.onDataChange(snapshot);
            }
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Object view = query.spec.view(nodeAt(root, query.path));
        Registration registration = new Registration(query, null, listener);
        registration.lastView = view;
        registrations.add(registration);
        postChildEvents(registration, null, view);
    }

    /**
     * Drops the listener's registrations at the query's location. From a plain reference this drops
     * them for every query at that location; from a query only those made with the same query.
     */
    synchronized void removeListener(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener() == listener
                    && registration.query.path.equals(query.path)
                    && (query.spec.equals(Query.Spec.DEFAULT) || registration.query.spec.equals(query.spec))) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    private void raiseEvents(Object oldRoot) {
        for (Registration registration : new ArrayList<>(registrations)) {
            List<String> path = registration.query.path;
            if (nodeAt(oldRoot, path) == nodeAt(root, path)) {
                continue;
            }
            Object before = registration.lastView;
            Object after = registration.query.spec.view(nodeAt(root, path));
            if (Objects.equals(before, after)) {
                continue;
            }
            registration.lastView = after;
            if (registration.valueListener != null) {
                DataSnapshot snapshot = new DataSnapshot(registration.query.ref(), after, registration.query.spec);
                post(() -> {
                    if (registration.active) {
                        registration.valueListener.onDataChange(snapshot);
                    }
                });
            } else {
                postChildEvents(registration, before, after);
            }
        }
    }

    /** Posts, as one task, the child events that turn view before into view after: removed, added, moved, changed. */
    private void postChildEvents(Registration registration, Object before, Object after) {
        Query.Spec spec = registration.query.spec;
        DatabaseReference ref = registration.query.ref();
        ChildEventListener listener = registration.childListener;
        Map<String, Object> oldChildren = childrenOf(before);
        Map<String, Object> newChildren = childrenOf(after);
        List<String> oldKeys = spec.orderedKeys(oldChildren);
        List<String> newKeys = spec.orderedKeys(newChildren);
        List<Runnable> events = new ArrayList<>();

        for (String key : oldKeys) {
            if (!newChildren.containsKey(key)) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), oldChildren.get(key), null);
                events.add(() -> listener.onChildRemoved(snapshot));
            }
        }
        for (int i = 0; i < newKeys.size(); i++) {
            String key = newKeys.get(i);
            if (!oldChildren.containsKey(key)) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), newChildren.get(key), null);
                String previous = i == 0 ? null : newKeys.get(i - 1);
                events.add(() -> listener.onChildAdded(snapshot, previous));
            }
        }

        List<String> keptOld = new ArrayList<>();
        for (String key : oldKeys) {
            if (newChildren.containsKey(key)) {
                keptOld.add(key);
            }
        }
        List<String> keptNew = new ArrayList<>();
        for (String key : newKeys) {
            if (oldChildren.containsKey(key)) {
                keptNew.add(key);
            }
        }
        List<Runnable> changes = new ArrayList<>();
        for (int i = 0; i < newKeys.size(); i++) {
            String key = newKeys.get(i);
            Object oldChild = oldChildren.get(key);
            Object newChild = newChildren.get(key);
            if (oldChild == null || Objects.equals(oldChild, newChild)) {
                continue;
            }
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), newChild, null);
            String previous = i == 0 ? null : newKeys.get(i - 1);
            int oldIndex = keptOld.indexOf(key);
            int newIndex = keptNew.indexOf(key);
            String oldBefore = oldIndex == 0 ? null : keptOld.get(oldIndex - 1);
            String newBefore = newIndex == 0 ? null : keptNew.get(newIndex - 1);
            boolean orderValueChanged = compareValues(spec.orderValue(oldChild), spec.orderValue(newChild)) != 0;
            if (orderValueChanged && !Objects.equals(oldBefore, newBefore)) {
                events.add(() -> listener.onChildMoved(snapshot, previous));
            }
            changes.add(() -> listener.onChildChanged(snapshot, previous));
        }
        events.addAll(changes);

        if (events.isEmpty()) {
            return;
        }
        post(() -> {
            for (Runnable event : events) {
                if (!registration.active) {
                    return;
                }
                event.run();
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Keys of a children map, checked for nesting: no path may be a prefix of another. */
    static void checkNoNesting(Set<List<String>> paths) {
        Set<List<String>> seen = new HashSet<>(paths);
        for (List<String> path : paths) {
            for (int length = 0; length < path.size(); length++) {
                List<String> ancestor = path.subList(0, length);
                if (seen.contains(ancestor)) {
                    throw new DatabaseException("Path " + pathString(ancestor) + " is an ancestor of "
                            + pathString(path) + " in the same update");
                }
            }
        }
    }
}
