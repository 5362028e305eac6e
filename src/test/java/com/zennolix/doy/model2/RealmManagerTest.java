/*
 * Checks RealmManager's push message store. Messages are kept per account id and listed newest
 * send date first. They are counted and marked read per account, and deleted singly or per
 * account, with live RealmResults reporting the deletions. openStore() takes the shared instance
 * from RealmManager.Companion, and add() asserts that each insert reports success.
 */
package com.zennolix.doy.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zennolix.doy.AppTestRunner;

import io.realm.RealmResults;

/** The push message store as the app opens it at start (MainApplication creates RealmManager). */
@RunWith(AppTestRunner.class)
public class RealmManagerTest {
    private RealmManager manager;

    @Before
    public void openStore() {
        manager = RealmManager.Companion.getInstance();
    }

    private void add(String id, String title, long accountId, long sendDate) {
        // Only id, title, account and send date vary; type, body pattern and data are the same for
        // every message.
        assertTrue(manager.addPushMessage(id, DoyPushMessageType.FREE, title, "body " + id, "data", accountId, sendDate));
    }

    @Test
    public void storesMessagesPerAccountNewestFirstWithTheTitlePrefixStripped() {
        // A bracketed prefix before other text is dropped from the stored title, so "[event]Hello"
        // reads back as "Hello", while "[]" alone is kept whole.
        add("m1", "[event]Hello", 7, 100);
        add("m2", "[]", 7, 300);
        add("m3", "Plain", 7, 200);
        add("m4", "Other account", 8, 400);

        // Only account 7's three messages, sorted by send date descending: m2 (300), m3 (200), m1
        // (100); m4 of account 8 is left out.
        RealmResults<DoyPushMessage> messages = manager.getAllPushMessages(7);
        assertEquals(3, messages.size());
        assertEquals("m2", messages.get(0).getMessageId());
        assertEquals("m3", messages.get(1).getMessageId());
        assertEquals("Hello", manager.getPushMessage("m1").getTitle());
        assertEquals("[]", manager.getPushMessage("m2").getTitle());
        assertEquals("Plain", manager.getPushMessage("m3").getTitle());
    }

    @Test
    public void countsUnreadPerAccountAndMarksRead() {
        add("a", "A", 1, 1);
        add("b", "B", 1, 2);
        add("c", "C", 2, 3);
        // New messages start unread, and the count covers only the given account.
        assertEquals(2, manager.getUnreadPushMessageCount(1));

        assertTrue(manager.setPushMessageToRead(manager.getPushMessage("a")));
        assertEquals(1, manager.getUnreadPushMessageCount(1));
        assertTrue(manager.setAllPushMessagesToRead(1));
        assertEquals(0, manager.getUnreadPushMessageCount(1));
        // A second mark-all on an account with nothing unread returns false, and account 2's
        // message is untouched.
        assertFalse(manager.setAllPushMessagesToRead(1));
        assertEquals(1, manager.getUnreadPushMessageCount(2));
    }

    @Test
    public void deletesOneOrAllAndLiveResultsFollow() {
        add("x", "X", 5, 1);
        add("y", "Y", 5, 2);
        RealmResults<DoyPushMessage> live = manager.getAllPushMessages(5);
        int[] heard = new int[1];
        // The listener sums deletions from each change set; Realm delivers these through the main
        // looper, so the looper is idled before the count is checked.
        live.addChangeListener((results, changeSet) -> heard[0] += changeSet.getDeletions().length);

        assertTrue(manager.deletePushMessage(manager.getPushMessage("y")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, live.size());
        assertEquals(1, heard[0]);

        // Removes x, account 5's last message, so its unread count falls to 0 and a lookup by id
        // gives null.
        manager.deleteAllPushMessages(5);
        assertEquals(0, manager.getUnreadPushMessageCount(5));
        assertEquals(null, manager.getPushMessage("x"));
    }
}
