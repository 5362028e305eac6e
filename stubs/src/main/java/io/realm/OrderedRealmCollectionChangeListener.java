/* Part of the Realm replacement in stubs/ (see io.realm.Realm). */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
