/*
 * Keeps one process-wide instance, created lazily on first access, that caches the home screen's
 * static and dynamic contents along with a flag for the today-latest view. Callers fill the caches
 * through the two cache methods. Setting isDirty or calling reset empties both caches.
 */
package com.zennolix.doy.home.manager

import com.zennolix.doy.model2.HomeDynamicContents
import com.zennolix.doy.model2.HomeStaticContents

class HomeManager private constructor() {

    companion object {
        @JvmStatic
        val instance: HomeManager by lazy { HomeManager() }
    }

    // Changing the dirty flag drops the cached contents
    var isDirty = false
        set(value) {
            field = value
            staticContents = null
            dynamicContents = null
        }

    var isOpenTodayLatest = false


    var staticContents: HomeStaticContents? = null
        private set
    var dynamicContents: HomeDynamicContents? = null
        private  set


    fun cacheStaticContents(staticContents: HomeStaticContents?) {
        this.staticContents = staticContents
    }
    fun cacheDynamicContents(dynamicContents: HomeDynamicContents?) {
        this.dynamicContents = dynamicContents
    }

    fun reset() {
        isDirty = false
        isOpenTodayLatest = false
        staticContents = null
        dynamicContents = null
    }
}
