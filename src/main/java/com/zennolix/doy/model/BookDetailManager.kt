/*
 * Process-wide holder, reached through the lazy instance, that carries one book's id, pages and
 * shared posts between callers; setData replaces all three and clear resets them.
 */
package com.zennolix.doy.model

import com.zennolix.book.BookPage
import com.zennolix.page.PostListItem

class BookDetailManager private constructor(){

    var bookId: Long = 0
        set(value) {field = value}

    var pages: ArrayList<BookPage>? = null
        /**
         * Settable only through setData or clear.
         */
        private set

    var sharedPosts: ArrayList<PostListItem>? = null
        private set

    fun setData(bookId: Long, pages: ArrayList<BookPage>?, sharedPosts: ArrayList<PostListItem>?) {

        this.bookId = bookId
        this.pages = pages
        this.sharedPosts = sharedPosts
    }

    fun clear() {
        bookId = 0L
        pages = null
        sharedPosts = null
    }

    companion object{
        @JvmStatic
        val instance: BookDetailManager by lazy { BookDetailManager()}
    }
}
