/*
 * Holds one shared list of posts, treated as newest first, plus a derived display list that puts a
 * year-month header row before each run of posts sharing a year-month. add, insert, both remove
 * methods, setPosts, addToLast, addToFirst and rearrange rebuild displayIdxs through
 * updateDisplayData, so display positions stay mapped to data positions. t1 and t2 track the write
 * dates of the oldest and newest loaded posts. Until init runs, all is null and the mutators do
 * nothing; reset returns to that state, while clear keeps an empty list.
 */
package com.zennolix.doy.model

import com.zennolix.doy.utils.DoyUtils
import com.zennolix.page.PostListItem
import com.support.nam.DateTimeUtil

class MyPostManager private constructor() {

    companion object {
        val TAG: String = DoyUtils.makeTag(MyPostManager::class.java)
        @JvmStatic
        val instance: MyPostManager by lazy { MyPostManager() }
    }

    /**
     * Null means not initialized: only init assigns a list, and reset sets it back to null.
     */
    var all: ArrayList<PostListItem>? = null
        private set

    /**
     * Each entry is (data index, yearMonth), with -1 as the index for a header; posts with months
     * A, A, B give (-1,A),(0,A),(1,A),(-1,B),(2,B).
     */
    private val displayIdxs = ArrayList<Pair<Int, Long>>()

    /**
     * Set only by rearrange when it drops posts newer than t2; init, clear and reset turn it off.
     */
    var isNeedToLoadLatestPosts: Boolean = false
    var isNeedToSortList: Boolean = false

    var t1 = 0L    // 현재 DATA SET에 있는 쪽지 중 기록시간이 가장 작은 (오래전) 쪽지의 기록시간
    var t2 = 0L    // 현재 DATA SET에 있는 쪽지 중 기록시간이 가장 큰 (최신) 쪽지의 기록시간

    val isInitialized: Boolean
        get() = (all != null)

    /**
     * The oldest post under descending order, or null when uninitialized or empty.
     */
    val last: PostListItem?
        get() {
            val a = all
            if (a != null) {
                if (a.size > 0) {
                    return a[a.size - 1]
                }
            }
            return null
        }

    val latestWriteDate: Long
        get() {
            all?.let {
                if (it.size > 0) {
                    return it[0].writeDate
                }
            }

            return 0L
        }

    val latest: PostListItem? get() = all?.firstOrNull()

    /**
     * Always installs a fresh empty list, discarding any posts already held.
     */
    fun init() {
        all = ArrayList()
        displayIdxs.clear()
        isNeedToLoadLatestPosts = false
        isNeedToSortList = false
        t1 = 0L
        t2 = 0L
    }

    /**
     * Keeps the list object, so isInitialized does not change.
     */
    fun clear() {
        all?.clear()
        displayIdxs.clear()
        isNeedToLoadLatestPosts = false
        isNeedToSortList = false
        t1 = 0L
        t2 = 0L
    }

    fun reset() {
        all?.let {
            it.clear()
            all = null
        }

        displayIdxs.clear()
        isNeedToLoadLatestPosts = false
        isNeedToSortList = false
        t1 = 0L
        t2 = 0L
    }

    operator fun get(idx: Int): PostListItem? {
        val a = all
        if (a != null && idx > -1 && idx < a.size) {
            return a[idx]
        }
        return null
    }

    /**
     * Takes a data index; a display position must first go through displayPosToDataPos.
     */
    fun remove(idx: Int): Boolean {
        all?.let {
            if (idx > -1 && idx < it.size) {
                it.removeAt(idx)
                updateDisplayData()
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds the display even when nothing matched; t1 and t2 are not adjusted.
     */
    fun remove(postId: String): Boolean {
        val isRemoved = all?.removeAll { it.postId == postId }
        updateDisplayData()
        return isRemoved ?: false
    }

    fun add(item: PostListItem?): Boolean {
        all?.let {
            if (null != item) {
                it.add(item)
                updateDisplayData()
                return true
            }
        }
        return false
    }

    /**
     * index may equal size, which appends; only insertion at 0 moves t2, and t1 never changes.
     */
    fun insert(index: Int, item: PostListItem?): Boolean {
        all?.let {
            if (null != item && index > -1 && index <= it.size) {
                it.add(index, item)
                if (index == 0) t2 = item.writeDate
                updateDisplayData()
                return true
            }
        }
        return false
    }

    /**
     * Updates the first post with the same postId in place; the list is not re-sorted and the
     * display is not rebuilt.
     */
    fun updatePost(post: PostListItem): Boolean {
        if (null != all) {
            for (item in instance.all!!) {
                if (item.postId == post.postId) {
                    item.thumbnailUrl = post.thumbnailUrl
                    item.previewUrl = post.previewUrl
                    item.writeDate = post.writeDate

                    return true
                }
            }
        }

        return false
    }

    /**
     * t2 comes from the first post and t1 from the last, so posts are expected newest first; an
     * empty list sets both to 0.
     */
    fun setPosts(posts: List<PostListItem>) {
        all?.let {
            it.clear()

            for (item in posts) {
                it.add(item)
            }

            updateDisplayData()

            t2 = it.firstOrNull()?.writeDate ?: 0L
            t1 = it.lastOrNull()?.writeDate ?: 0L
        }
    }

    /**
     * Appends an older page; t2 is filled only if still 0, and t1 stays put when the list is
     * empty.
     */
    fun addToLast(posts: List<PostListItem>) {
        all?.let {
            it.addAll(posts)

            updateDisplayData()

            if (t2 == 0L) {
                t2 = it.firstOrNull()?.writeDate ?: 0L
            }

            t1 = it.lastOrNull()?.writeDate ?: t1
        }
    }

    /**
     * Prepends newer posts; t1 is filled only if it was still 0.
     */
    fun addToFirst(posts: List<PostListItem>) {
        all?.let {
            it.addAll(0, posts)

            updateDisplayData()

            t2 = it.firstOrNull()?.writeDate ?: t2

            if (t1 == 0L) {
                t1 = it.lastOrNull()?.writeDate ?: 0L
            }
        }
    }

    fun count(): Int {
        return all?.size ?: 0
    }

    /**
     * Header rows carry a null post; returns null when uninitialized or out of range.
     */
    fun getDisplayItem(position: Int): PostDisplayItem? {
        all?.let {
            if (position > -1 && position < displayIdxs.size) {
                val dispIdx = displayIdxs[position]
                if (dispIdx.first < 0) {
                    return PostDisplayItem(PostDisplayType.HEADER, null, dispIdx.second)
                } else {
                    return PostDisplayItem(PostDisplayType.ITEM, instance[dispIdx.first], dispIdx.second)
                }
            }
        }

        return null
    }

    fun getDisplayItemCount(): Int {
        return displayIdxs.size
    }

    /**
     * A header is added whenever a post's year-month differs from the previous post's, so grouping
     * depends on order: months A, B, A give three headers.
     */
    private fun updateDisplayData() {
        displayIdxs.clear()

        all?.let {
            var curYearMonth = -1L
            var dataIdx = 0

            for (item in it) {
                val yearMonth: Long = DateTimeUtil.getYearMonth(item.writeDate)
                if (curYearMonth != yearMonth) {
                    displayIdxs.add(Pair(-1, yearMonth))
                    curYearMonth = yearMonth
                }

                displayIdxs.add(Pair(dataIdx, yearMonth))

                dataIdx++
            }
        }
    }

    /**
     * Returns -1 both for header rows and for out-of-range positions.
     */
    fun displayPosToDataPos(displayPos: Int): Int {
        if (displayPos > -1 && displayPos < displayIdxs.size) {
            return displayIdxs[displayPos].first
        } else {
            return -1
        }
    }

    /**
     * Sorts newest first, drops posts newer than t2 and flags a reload, and while loading is
     * unfinished drops posts older than t1. With t1=100, t2=500 and dates 600, 300, 50, it removes
     * 600 and 50 and moves t1 to 300.
     */
    fun rearrange(isLoadingDone: Boolean) {
        all?.let {
            if (it.size > 1) {
                it.sortByDescending { it.writeDate }
            }

            // t2 (현재 쪽지 중 기록시간 최신 쪽지)보다 기록시간이 큰 쪽지들은 제거하고,
            // 최신 쪽지를 다시 로딩해야 함을 표시
            if (t2 != 0L && it.removeAll { it.writeDate > t2 }) {
                isNeedToLoadLatestPosts = true
            }

            if (!isLoadingDone) {
                it.removeAll { it.writeDate < t1 }
            }
            // t1 follows the oldest post kept, so paging on from it does not load a moved post again.
            t1 = it.lastOrNull()?.writeDate ?: t1
        }

        updateDisplayData()
    }
}
