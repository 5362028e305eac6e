/*
 * Process-wide holder for one book's detail and its page list, so a reader can reuse pages that
 * were already loaded for that book.
 */
package com.zennolix.doy.read.manager

import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.ReadBookPage

object ReadingManager {

    var bookDetail: BookDetail? = null
    var pages: List<ReadBookPage>? = null

    fun setBookPages(bookDetail: BookDetail?, pages: List<ReadBookPage>?) {
        this.bookDetail = bookDetail
        this.pages = pages
    }

    fun reset() {
        this.bookDetail = null
        this.pages = null
    }

    /**
     * Only a positive id matching the stored detail counts, and the stored page count must equal
     * totalPageNumber; a partly loaded or null list fails.
     */
    fun hasCache(bookId: Long): Boolean {
        return bookId > 0 && bookDetail != null && bookDetail?.id == bookId && bookDetail?.totalPageNumber == pages?.size
    }
}
