package com.zennolix.doy.cache

import com.zennolix.doy.model.ClubSummary

/**
 * The club list shared by the club screens, kept while the app runs. A screen that changes the
 * clubs marks it dirty, which drops the list, so the club list fetches it again.
 */
object ClubCacheHolder {
    /**
     * One instance for the app's process, shared by every screen.
     */
    private val cache = ClubCache()

    fun get(): ClubCache = cache
}

class ClubCache {
    private var clubs: ArrayList<ClubSummary>? = null

    /**
     * Setting true drops the list; setting false keeps whatever list is held.
     */
    var isDirty = false
        set(value) {
            field = value
            if (value) {
                clubs = null
            }
        }

    /** null until setClubs, and again once the cache is marked dirty. */
    fun getClubs(): ArrayList<ClubSummary>? = clubs

    fun setClubs(list: List<ClubSummary>) {
        // Copied, so later changes to the caller's list do not reach the cache.
        clubs = ArrayList(list)
        // A fresh list clears the dirty mark.
        isDirty = false
    }
}
