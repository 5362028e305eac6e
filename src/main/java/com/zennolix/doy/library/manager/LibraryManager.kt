/*
 * Process-wide cache for the library screen. A lazily created singleton holds the book list split
 * into private and group lists, a few navigation flags, and the ongoing event. setList fills both
 * lists and getList reads one back. Setting isDirty to true or calling reset drops both lists, so
 * getList returns null until setList runs again. Assigning ongoingEvent records the time, which
 * isNeedToGetOngoingEvent checks against a one-hour window.
 */
package com.zennolix.doy.library.manager

import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.model2.DoyEvent
import com.zennolix.doy.utils.DoyUtils

class LibraryManager private constructor() {

    companion object {
        val TAG = DoyUtils.makeTag(LibraryManager::class.java)

        @JvmStatic
        val instance: LibraryManager by lazy { LibraryManager() }
    }

    /**
     * Setting true drops both lists so the next getList returns null; setting false leaves the
     * lists as they are.
     */
    var isDirty = false
        set(value) {
            field = value

            if (field) {
                privateBooks?.clear()
                privateBooks = null
                sharedBooks?.clear()
                sharedBooks = null
            }
        }

    var isOpenNewBook = false
    var isOpenBookDetail = false

    // 열려고 하는 책의 ID
    var openBookId = 0L

    // 진행 중인 이벤트. 값이 설정된 시간을 기록해서 주기적으로 갱신할 수 있게 한다.
    var ongoingEvent: DoyEvent? = null
        set(value) {
            field = value

            // The time is recorded even when null is assigned, so clearing the event also delays
            // the next fetch by an hour.
            lastGetOngoingEventTimestamp = System.currentTimeMillis()
        }

    private var lastGetOngoingEventTimestamp: Long = 0

    // 마지막 이벤트 정보를 가져온 시간이 1시간 이전이어야 한다.
    fun isNeedToGetOngoingEvent(): Boolean {
        val now = System.currentTimeMillis()

        // 1000 * 60 * 60 is 3,600,000 ms. If the event was set at t=0, this stays false until just
        // after t=3,600,000. Before any assignment the timestamp is 0, so this returns true.
        return lastGetOngoingEventTimestamp < (now - 1000 * 60 * 60)
    }

    fun reset() {
        isDirty = false

        privateBooks?.clear()
        privateBooks = null

        sharedBooks?.clear()
        sharedBooks = null
    }

    private var privateBooks: ArrayList<BookListItem2>? = null
    private var sharedBooks: ArrayList<BookListItem2>? = null

    /**
     * Existing lists are cleared and reused. Items whose access type is neither PRIVATE nor GROUP
     * go into neither list.
     */
    fun setList(list: List<BookListItem2>) {
        if (privateBooks != null) {
            privateBooks?.clear()
        } else {
            privateBooks = ArrayList()
        }

        if (sharedBooks != null) {
            sharedBooks?.clear()
        } else {
            sharedBooks = ArrayList()
        }

        list.forEach {
            if (it.bookAccessType == BookAccessType2.PRIVATE) {
                privateBooks?.add(it)
            } else if (it.bookAccessType == BookAccessType2.GROUP) {
                sharedBooks?.add(it)
            }
        }
    }

    /**
     * Returns null before the first setList and after reset or a dirty flag.
     */
    fun getList(isPrivate: Boolean): List<BookListItem2>? {
        return if (isPrivate) privateBooks else sharedBooks
    }
}
