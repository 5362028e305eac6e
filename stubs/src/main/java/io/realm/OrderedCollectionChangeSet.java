/* Part of the Realm replacement in stubs/ (see io.realm.Realm): what changed in live results. */
package io.realm;

/**
 * Only deletions and insertions are offered; Realm's change set also reports changed indices and
 * ranges.
 */
public interface OrderedCollectionChangeSet {
    /** Indices removed, against the results before the change. */
    int[] getDeletions();

    /** Indices inserted, against the results after the change. */
    int[] getInsertions();
}
