/*
 * Checks MyPostManager's shared instance. Its display list puts a month header before each run of
 * posts from one month and maps display positions back to data positions. t1 and t2 follow the
 * write dates of the oldest and newest posts loaded. Because the instance is shared, newList()
 * resets and re-inits it and loads posts of March 20, March 1 and February 28 before every test.
 */
package com.zennolix.doy.model

import com.zennolix.page.PostListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.zennolix.doy.AppTestRunner
import java.util.Calendar

/** The my-posts list: a header before each month, the written-date bounds of the pages loaded, reordering. */
@RunWith(AppTestRunner::class)
class MyPostManagerTest {
    private val manager = MyPostManager.instance

    /**
     * Month is a zero-based Calendar constant; clearing milliseconds makes two calls for the same
     * date give equal writeDate values, which the t1 and t2 checks compare.
     */
    private fun post(id: String, month: Int, day: Int) =
        PostListItem(id, "u1", "", "", Calendar.getInstance().apply { set(2024, month, day, 12, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis)

    /**
     * A header row is rendered as "month N" from its yearMonth, with +1 because Calendar months
     * start at 0; a post row is rendered as its id.
     */
    private fun rows() = (0 until manager.getDisplayItemCount()).map {
        val row = manager.getDisplayItem(it)!!
        if (row.type == PostDisplayType.HEADER) "month ${Calendar.getInstance().apply { timeInMillis = row.yearMonth }.get(Calendar.MONTH) + 1}"
        else row.postListItem!!.postId
    }

    @Before
    fun newList() {
        manager.reset()
        manager.init()
        manager.setPosts(listOf(post("a", Calendar.MARCH, 20), post("b", Calendar.MARCH, 1), post("c", Calendar.FEBRUARY, 28)))
    }

    @Test
    fun aHeaderStandsBeforeEachMonthAndThePagesBoundsFollowWhatIsLoaded() {
        assertEquals(listOf("month 3", "a", "b", "month 2", "c"), rows())
        // Position 3 is the February header, which has no data position (-1); position 4 is c,
        // index 2 in the data list.
        assertEquals(-1, manager.displayPosToDataPos(3))
        assertEquals(2, manager.displayPosToDataPos(4))
        assertEquals(post("c", Calendar.FEBRUARY, 28).writeDate, manager.t1)

        manager.addToLast(listOf(post("d", Calendar.FEBRUARY, 2), post("e", Calendar.JANUARY, 5)))
        // f opens a new April header at the top, d joins February under c, and e gets its own
        // January header.
        manager.addToFirst(listOf(post("f", Calendar.APRIL, 1)))
        assertEquals(listOf("month 4", "f", "month 3", "a", "b", "month 2", "c", "d", "month 1", "e"), rows())
        assertEquals(post("e", Calendar.JANUARY, 5).writeDate, manager.t1)
        assertEquals(post("f", Calendar.APRIL, 1).writeDate, manager.t2)
        manager.insert(0, post("g", Calendar.MAY, 1))
        // Inserting a newer post at index 0 moves t2 forward to its date.
        assertEquals(post("g", Calendar.MAY, 1).writeDate, manager.t2)
    }

    @Test
    fun aPostWhoseDateMovedIsReorderedOrLeavesThePagesLoaded() {
        // a moves to just before b's date, still in March, so rearrange only swaps the two and no
        // load of newer posts is flagged.
        manager[0]!!.writeDate = post("a", Calendar.MARCH, 1).writeDate - 1
        manager.rearrange(false)
        assertEquals(listOf("month 3", "b", "a", "month 2", "c"), rows())
        assertFalse(manager.isNeedToLoadLatestPosts)

        // moved past the newest loaded: left for the load of newer posts; before the oldest: left for paging
        manager[0]!!.writeDate = post("b", Calendar.MAY, 1).writeDate
        manager[2]!!.writeDate = post("c", Calendar.JANUARY, 1).writeDate
        // After the first reorder, index 0 held b and index 2 held c, so both leave the list and
        // only a stays under March; b leaving past the newest end sets isNeedToLoadLatestPosts.
        manager.rearrange(false)
        assertEquals(listOf("month 3", "a"), rows())
        assertTrue(manager.isNeedToLoadLatestPosts)
    }
}
