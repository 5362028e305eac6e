/*
 * Keeps one shared, lazily created instance that holds a main list and a separate top list of
 * TodayListItem2. setAll fills the main list and clears the stale flag, and setOutOfDate sets it
 * again, so callers check isNeedToReload before reading. Index reads return null when the index is
 * out of range or the list was never set. update replaces a matching postId in both lists.
 */
package com.zennolix.doy.model

import com.zennolix.doy.model2.TodayListItem2

class TodayPostManager private constructor() {

    private var items: ArrayList<TodayListItem2>? = null
    private var topItems: ArrayList<TodayListItem2>? = null

    /**
     * Starts true, so a reload is needed until setAll runs; setTopAll leaves it alone.
     */
    private var isOutOfDate = true

    companion object {
        @JvmStatic
        val instance: TodayPostManager by lazy { TodayPostManager() }
    }

    val isNeedToReload: Boolean
        get() = (items == null) || isOutOfDate

    val count: Int
        get() = items?.size ?: 0

    val topCount: Int
        get() = topItems?.size ?: 0

    /**
     * Empties only the main list and leaves the stale flag as it is, so after setAll then clear,
     * isNeedToReload stays false.
     */
    fun clear() = items?.clear()

    fun get(idx: Int): TodayListItem2? = items?.let {
        if (idx>-1 && idx<it.size) {
            it[idx]
        } else {
            null
        }
    }

    fun remove(idx: Int): Boolean = items?.let {
        if (idx > -1 && idx < it.size) {
            it.removeAt(idx)
            true
        } else {
            false
        }
    } ?: false

    fun removeByPostId(postId: String): Boolean {
        // Removes every item with that postId; returns false when nothing matched or the list was
        // never set.
        return items?.removeAll{it.postId == postId} ?: false
    }

    fun getByPostId(postId: String): TodayListItem2? {
        return items?.firstOrNull { it.postId == postId }
    }

    /**
     * Only the first match in each list is replaced; the result reflects the main list alone, so a
     * match only in topItems still returns false.
     */
    fun update(item: TodayListItem2): Boolean {
        topItems?.let { ls ->
            ls.indexOfFirst {it.postId == item.postId}.let{  itemIndex->
                if (itemIndex>-1) {
                    ls[itemIndex] = item
                }
            }
        }

        items?.let { ls ->
            return ls.indexOfFirst {it.postId == item.postId}.let{  itemIndex->
                if (itemIndex>-1) {
                    ls[itemIndex] = item
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * Refills the same ArrayList, so a list obtained earlier through all sees the new contents.
     */
    fun setAll(list: List<TodayListItem2>) {
        if (items == null) {
            items = ArrayList()
        }
        items?.apply {
            clear()
            addAll(list)
        }
        isOutOfDate = false
    }

    /**
     * Returns the live list, so changes made by callers change the manager's data.
     */
    val all: ArrayList<TodayListItem2>?
        get() = items

    fun setTopAll(list: List<TodayListItem2>) {
        if (topItems == null) {
            topItems = ArrayList()
        }
        topItems?.apply {
            clear()
            addAll(list)
        }
    }

    /**
     * With three top items, index 3 or -1 gives null.
     */
    fun getTop(idx: Int): TodayListItem2? = topItems?.let {
        when {
            idx < 0 -> null
            idx < it.size -> {
                it[idx]
            }
            else -> null
        }
    }

    fun setOutOfDate() {
        isOutOfDate = true
    }
}
