/* Part of the Realm replacement in stubs/ (see io.realm.Realm). */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
