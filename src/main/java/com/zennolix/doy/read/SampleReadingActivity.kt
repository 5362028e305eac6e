/*
 * Opens the reading screen for a StoreBook sample and builds its pages from the book's preview
 * list. The companion startActivity packs the book into the intent. prepareData unpacks it and
 * turns each preview entry into a contents page.
 */
package com.zennolix.doy.read

import android.content.Context
import android.content.Intent

import com.zennolix.doy.model2.BookPageType
import com.zennolix.doy.model2.ReadBookPage
import com.zennolix.doy.model2.StoreBook

class SampleReadingActivity : ReadingActivity() {

    companion object {
        private const val EXTRA_STORE_BOOK = "extra_store_book"

        /**
         * Puts both the book id and the whole parcelable StoreBook into the intent. prepareData
         * reads the book back under EXTRA_STORE_BOOK.
         */
        fun startActivity(context: Context, storeBook: StoreBook) {
            val intent = Intent(context, SampleReadingActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, storeBook.id)
            intent.putExtra(EXTRA_STORE_BOOK, storeBook)
            context.startActivity(intent)
        }
    }

    override fun prepareData() {
        // When the extra is absent, book is null and loadBook is never called.
        val book = intent.getParcelableExtra<StoreBook>(EXTRA_STORE_BOOK)
        book?.let {
            loadBook {
                val bookPages = mutableListOf<ReadBookPage>()
                val previewList = book.previewList
                previewList?.let {
                    // Page numbers are one-based, so the preview at index 0 becomes page 1. A null
                    // preview list still assigns an empty page list.
                    for (i in it.indices) {
                        bookPages.add(ReadBookPage(
                            i + 1,
                            BookPageType.CONTENTSPAGE,
                            previewList[i]
                        ))
                    }
                }
                this.bookPages = bookPages
            }
        }
    }
}
