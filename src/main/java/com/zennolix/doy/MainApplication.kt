/*
 * Keeps a static handle to the running Application, initializes Firebase, Realm and fonts in
 * onCreate, and holds a thread-safe map where objects are handed off under random string keys.
 */
package com.zennolix.doy

import android.app.Application
import android.content.Context
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model2.RealmManager
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MainApplication : Application() {
    private val mDataHolder = ConcurrentHashMap<String, Any>()

    companion object {
        private val TAG = "MainApplication"

        @JvmStatic
        var appInstance: MainApplication? = null
            private set

        @JvmStatic
        fun getStringOrEmpty(resId: Int): String {
            // Returns "" when no instance exists yet or resId is zero or negative.
            return if (appInstance != null && resId > 0)
                appInstance!!.getString(resId)
            else ""
        }
    }

    init {
        appInstance = this
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        appInstance = this
        RealmManager.create(this)
        FontManager.instance.setup(this)
    }

    fun putDataHolder(data: Any): String {
        // Each stored object gets a fresh random UUID key, which the caller must keep to get the
        // object back.
        val id = UUID.randomUUID().toString()
        mDataHolder[id] = data
        return id
    }

    fun popDataHolder(key: String): Any? {
        // Retrieval is one-shot: the entry is removed, so a second pop or an unknown key yields
        // null.
        val data = mDataHolder[key]
        mDataHolder.remove(key)
        return data
    }

    fun clearDataHolder() {
        mDataHolder.clear()
    }
}
