/*
 * Receives the position and book of a tapped library cover.
 */
package com.zennolix.doy.library

import com.zennolix.doy.model2.BookListItem2

interface LibraryAdapterSimpleListener {
    fun onOpenBook(position: Int, book: BookListItem2)
}
