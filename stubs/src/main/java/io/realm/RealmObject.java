/* Part of the Realm replacement in stubs/ (see io.realm.Realm): the base class of stored objects. */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by a Realm");
        }
        realm.checkInTransaction();
        realm.remove(this);
        realm = null;
    }
}
