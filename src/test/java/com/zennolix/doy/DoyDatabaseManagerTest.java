/*
 * Runs DoyDatabaseManager's Realtime Database jobs and checks what they answer and write. Before
 * each test, serverHoldsPosts clears the root and seeds five posts of u1 under doy_posts,
 * doy_postlist and doy_postmeta. Each test calls a manager method whose callback stores into
 * result, idles the main looper so queued answers are delivered, then asserts. read() fetches a
 * path's current value the same way, so a test can see where a job wrote or deleted.
 */
package com.zennolix.doy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zennolix.book.BookPage;
import com.zennolix.doy.model2.Chat;
import com.zennolix.doy.model2.SharedPostListItem2;
import com.zennolix.doy.model2.TodayListItem2;
import com.zennolix.page.PostListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The app's Realtime Database jobs, through DoyDatabaseManager on the database replacement in stubs/. */
@RunWith(AppTestRunner.class)
public class DoyDatabaseManagerTest {
    private DatabaseReference root;
    private DoyDatabaseManager manager;
    /**
     * It starts at "none", not null, so assertNull after a job proves the callback ran and passed
     * a null error. A callback that never ran would leave "none" and fail.
     */
    private final AtomicReference<Object> result = new AtomicReference<>("none");

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the server holds at a path. */
    private Object read(String path) {
        // "none" again separates "no answer yet" from an answer of null. A null answer is what the
        // assertNull checks use to show a path was deleted.
        AtomicReference<Object> value = new AtomicReference<>("none");
        root.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value listener only reports once queued main-looper work runs, so value is
        // read after idling.
        idle();
        return value.get();
    }

    /** Five posts of u1 written at 100..500, as the backend stores and lists them after savePost. */
    @Before
    public void serverHoldsPosts() {
        manager = DoyDatabaseManager.getInstance();
        root = FirebaseDatabase.getInstance().getReference();
        // Clearing the whole root first means one test's shares, chats and pages can't leak into
        // the next test's reads.
        root.setValue(null);
        Map<String, Object> posts = new HashMap<>();
        // Post i gets id "p"+i and writeDate i*100. For example, p3 has writeDate 300, which the
        // date-window tests below rely on.
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("postId", "p" + i);
            item.put("uid", "u1");
            item.put("thumbnailUrl", "thumb" + i);
            item.put("previewUrl", "preview" + i);
            item.put("writeDate", i * 100L);
            posts.put("p" + i, item);
            Map<String, Object> post = new HashMap<>(Map.of("id", "p" + i, "uid", "u1", "thumbnailUrl", "thumb" + i,
                    "previewUrl", "preview" + i, "width", 360L, "height", 505L, "unit", "PX", "bgColor", -1L));
            post.putAll(Map.of("createDate", i * 100L, "writeDate", i * 100L));
            root.child("doy_posts/u1/p" + i).setValue(post);
            root.child("doy_postmeta/p" + i).setValue(Map.of("id", "p" + i, "uid", "u1"));
        }
        // The list entries are written as one map keyed by post id, next to the full posts and the
        // postmeta entries written in the loop.
        root.child("doy_postlist/u1").setValue(posts);
        idle();
    }

    /**
     * The order of the returned list is kept, so the asserts check ordering as well as membership.
     */
    private static List<Long> writeDates(Object list) {
        return ((List<?>) list).stream().map(item -> ((PostListItem) item).getWriteDate()).collect(Collectors.toList());
    }

    @Test
    public void myPostsByDateWindowByPageAndNewer() {
        // Both bounds count. With 200..400 and true, the three posts at 200, 300 and 400 come back
        // newest first.
        manager.getMyPosts("u1", 200L, 400L, true, (error, list) -> result.set(list));
        idle();
        assertEquals(List.of(400L, 300L, 200L), writeDates(result.get()));

        // Starting from 400 with a page of 2 and false, the expected answer is the two posts at or
        // before 400, oldest first: 300 then 400.
        manager.getMyPosts("u1", 400L, 2, false, (error, list) -> result.set(list));
        idle();
        assertEquals(List.of(300L, 400L), writeDates(result.get()));

        // Posts from 200 onward, two of them, newest first: 300 then 200.
        manager.getNewerPosts("u1", 200L, 2, (error, list) -> result.set(list));
        idle();
        assertEquals(List.of(300L, 200L), writeDates(result.get()));
    }

    @Test
    public void shareToTodayLikeBothWaysAndUnshare() {
        manager.shareToday("u1", "p2", "nick", null, result::set);
        idle();
        assertNull(result.get());
        // Sharing to today marks the post's meta entry as well as adding the today list item.
        assertEquals(Boolean.TRUE, read("doy_postmeta/p2/today"));
        manager.getTodayPosts((error, list) -> result.set(list));
        idle();
        TodayListItem2 shared = (TodayListItem2) ((List<?>) result.get()).get(0);
        assertEquals("p2", shared.getPostId());
        assertEquals("nick", shared.getNickname());

        // The same user toggles twice. The first call adds u9 to likes and the second removes it
        // again, leaving an empty list.
        manager.toggleLikeToday("u9", "p2", (error, item) -> result.set(item));
        idle();
        assertEquals(List.of("u9"), ((TodayListItem2) result.get()).getLikes());
        manager.toggleLikeToday("u9", "p2", (error, item) -> result.set(item));
        idle();
        assertEquals(List.of(), ((TodayListItem2) result.get()).getLikes());

        // Unsharing must remove both the today entry and the flag set by shareToday.
        manager.unshareToday("p2", result::set);
        idle();
        assertNull(read("doy_today/p2"));
        assertNull(read("doy_postmeta/p2/today"));
    }

    @Test
    public void shareToBookChatThereAndUnshare() {
        List<SharedPostListItem2> changed = new ArrayList<>();
        // The observer is registered before sharing, so it also sees the lastChat updates that the
        // chats cause later.
        ChildEventListener sharedObserver = manager.registerSharedPostChangeObserver(7L, (error, item) -> changed.add(item));
        // The map's key is the book id and true means share. The meta stores it under "book7" with
        // the value 7.
        manager.sharePost("u1", "p1", Map.of(7L, true), result::set);
        idle();
        assertNull(result.get());
        assertEquals(7L, read("doy_postmeta/p1/sharedBooks/book7"));
        assertEquals("p1", ((Map<?, ?>) read("doy_postlist_shared/book7/p1")).get("postId"));

        List<Chat> added = new ArrayList<>();
        List<Chat> last = new ArrayList<>();
        ChildEventListener chatObserver = manager.registerChatAddObserver(7L, "p1", (error, chat) -> added.add(chat));
        ValueEventListener lastObserver = manager.registerLastChatChangeObserver(7L, "p1", (error, chat) -> last.add(chat));
        // Both chats are sent before one idle. They must arrive at the add observer in sending
        // order, and the id given to the first callback must equal the first chat's id.
        manager.addChat(7L, "u2", "p1", "bob", "hello", false, (error, id) -> result.set(id));
        manager.addChat(7L, "u3", "p1", "amy", "yo", false, (error, id) -> { });
        idle();
        assertEquals(List.of("hello", "yo"), added.stream().map(Chat::getText).collect(Collectors.toList()));
        assertEquals(result.get(), added.get(0).getId());
        assertEquals("yo", last.get(last.size() - 1).getText());
        assertEquals("yo", changed.get(changed.size() - 1).getLastChat().getText());
        // Sharing an already shared post again must keep the lastChat the chats wrote.
        manager.sharePost("u1", "p1", Map.of(7L, true), result::set);
        idle();
        assertEquals("yo", ((Map<?, ?>) read("doy_postlist_shared/book7/p1/lastChat")).get("text"));

        // The observers are removed before unsharing deletes the chats. The final count of 2 shows
        // that no further chat was delivered to the add observer.
        manager.unregiserChatAddObserver(7L, "p1", chatObserver);
        manager.unregisterLastChatChangeObserver(7L, "p1", lastObserver);
        manager.unregisterSharedPostChangeObserver(7L, sharedObserver);
        // false unshares the post from book 7, which must delete the shared entry, the meta's
        // sharedBooks and the book's chats for the post.
        manager.sharePost("u1", "p1", Map.of(7L, false), result::set);
        idle();
        assertNull(read("doy_postlist_shared/book7/p1"));
        assertNull(read("doy_postmeta/p1/sharedBooks"));
        assertNull(read("doy_books/book7/chats/p1"));
        assertEquals(2, added.size());
    }

    @Test
    public void bookPagesJoinTheirPostsAndChangeWithTheDiff() {
        List<BookPage> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Page numbers run 3, 2, 1 for p1, p2, p3 (4 - i). For example, i=3 puts p3 on page 1.
            pages.add(new BookPage(4 - i, new PostListItem("p" + i, "u1", "thumb" + i, "preview" + i, i * 100L)));
        }
        manager.updateBookPages(3L, pages, result::set);
        idle();
        assertNull(result.get());
        manager.getBookPages(3L, (error, list) -> result.set(list));
        idle();
        List<?> joined = (List<?>) result.get();
        // The first page returned is page 1, which holds p3, so its thumbnail must be thumb3.
        assertEquals(1, ((BookPage) joined.get(0)).getPageNo());
        assertEquals("thumb3", ((BookPage) joined.get(0)).getPostListItem().getThumbnailUrl());

        // Dropping index 1 removes p2 (page 2). Updating with the shorter list must delete p2's
        // book entry and its books meta, leaving two pages.
        pages.remove(1);
        manager.updateBookPages(3L, pages, result::set);
        idle();
        assertNull(read("doy_postlist_book/book3/p2"));
        assertNull(read("doy_postmeta/p2/books"));
        assertEquals(2, ((Map<?, ?>) read("doy_books/book3/pages")).size());
    }

    @Test
    public void changingAPostsDateChangesEveryCopy() {
        // p2 is placed in book 3, today and book 7 before a single idle, giving it copies in five
        // places.
        manager.updateBookPages(3L, List.of(new BookPage(1, new PostListItem("p2", "u1", "t", "p", 200L))), result::set);
        manager.shareToday("u1", "p2", "nick", null, result::set);
        manager.sharePost("u1", "p2", Map.of(7L, true), result::set);
        idle();

        manager.updateMyPostWriteDate("u1", "p2", 999L, result::set);
        idle();
        assertNull(result.get());
        for (String copy : List.of("doy_posts/u1/p2", "doy_postlist/u1/p2", "doy_postlist_book/book3/p2",
                "doy_postlist_shared/book7/p2", "doy_today/p2")) {
            // The path is the assertion message, so a failure names the copy that kept the old
            // date.
            assertEquals(copy, 999L, read(copy + "/writeDate"));
        }
    }

    @Test
    public void oneMembersSharedPosts() {
        Map<String, Object> shared = new HashMap<>();
        shared.put("x1", Map.of("postId", "x1", "uid", "u1", "writeDate", 1L));
        shared.put("x2", Map.of("postId", "x2", "uid", "u2", "writeDate", 2L));
        shared.put("x3", Map.of("postId", "x3", "uid", "u1", "writeDate", 3L));
        root.child("doy_postlist_shared/book1").setValue(shared);
        // Of three shared posts, only u1's are expected, in writeDate order: x1 (1), then x3 (3).
        manager.getSharedPostsByMember2(1L, "u1", (error, list) -> result.set(list));
        idle();
        assertEquals(List.of("x1", "x3"), ((List<?>) result.get()).stream()
                .map(item -> ((SharedPostListItem2) item).getPostId()).collect(Collectors.toList()));
    }
}
