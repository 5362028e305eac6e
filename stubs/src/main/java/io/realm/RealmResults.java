/*
 * Part of the Realm replacement in stubs/ (see io.realm.Realm): the live results of a query. Like Realm's on a
 * thread with a looper, they keep their contents through a write transaction and are brought up to date after
 * it commits, on the next turn of the looper, when their change listeners hear what changed.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> snapshot;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.snapshot = query.evaluate();
    }

    @Override
    public E get(int index) {
        return snapshot.get(index);
    }

    @Override
    public int size() {
        return snapshot.size();
    }

    /**
     * This stub accepts a null listener, unlike Realm, which throws IllegalArgumentException.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        for (E object : new ArrayList<>(snapshot)) {
            if (object.realm != null) {
                object.deleteFromRealm();
            }
        }
        return !snapshot.isEmpty();
    }

    /** Re-runs the query and tells the listeners which rows went and which came. */
    void refresh() {
        List<E> before = snapshot;
        List<E> after = query.evaluate();
        snapshot = after;
        int[] deletions = before.stream().filter(o -> !after.contains(o)).mapToInt(before::indexOf).toArray();
        int[] insertions = after.stream().filter(o -> !before.contains(o)).mapToInt(after::indexOf).toArray();
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet() {
            @Override
            public int[] getDeletions() {
                return deletions;
            }

            @Override
            public int[] getInsertions() {
                return insertions;
            }
        };
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this, changeSet);
        }
    }
}
