/*
 * Keeps one shared state, the lazy singleton instance, for a book being created or edited: its id,
 * access flag, product code, total page count and a list of NewBookPage slots. createNewBookInfo
 * or createEditBookInfo fills this state and builds the slots through makeNewBookPages: a
 * titlePage first, a bibliographyPage last and contentsPage slots between them. fillPages,
 * emptyPage, pushBookPages, pullBookPages and setBookProduct then change the slots, and
 * exportToBookPages turns the filled content slots back into BookPage entries. reset returns
 * everything to the empty state.
 */
package com.zennolix.doy.model2

import com.zennolix.book.BookAccessType
import com.zennolix.book.BookPage
import com.zennolix.doy.model2.NewBookPageType.bibliographyPage
import com.zennolix.doy.model2.NewBookPageType.contentsPage
import com.zennolix.doy.model2.NewBookPageType.titlePage
import com.zennolix.doy.network.response.ProductResp
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils

// 만들거나 편집 중인 책의 정보와 페이지 목록을 관리함
class BookManager private constructor() {
    var bookId: Long = 0        // 책 ID
        private set
    var isPrivate = true        // 프라이빗 책 여부
    var productCode: String? = null
        private set
    private var isEdit = false
    var totalPageCount = 0 // 전체 페이지 개수. 부속페이지를 포함함.
        private set
    private var pages: ArrayList<NewBookPage>? = null

    /**
     * Builds slots only when the edit info is complete. Otherwise it leaves pages untouched and
     * returns false, so after createEditBookInfo the pages stay null.
     */
    private fun setupBookPages(bookPages: List<BookPage>): Boolean {
        if (bookId > 0 && productCode != null && totalPageCount > 0) {
            pages = makeNewBookPages(totalPageCount, bookPages)
            return true
        }
        return false
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    fun isEdit(): Boolean {
        return isEdit
    }
    /**
     * A new book is told apart from an edited one only by its id: 0 for new and positive for edit.
     * Both also need a non-empty product code and a positive page count.
     */
    val isValidNewBookInfo: Boolean
        get() = bookId == 0L && !StringUtils.isNullOrEmpty(productCode) && totalPageCount > 0
    val isValidEditBookInfo: Boolean
        get() = bookId > 0 && !StringUtils.isNullOrEmpty(productCode) && totalPageCount > 0

    fun reset() {
        bookId = 0
        isPrivate = true
        productCode = null
        totalPageCount = 0
        if (pages != null) {
            pages!!.clear()
        }
        pages = null
    }

    fun createEditBookInfo(bookDetail: BookDetail, bookPages: List<BookPage>?) {
        bookId = bookDetail.id
        isPrivate = bookDetail.bookAccessType == BookAccessType.PRIVATE
        productCode = bookDetail.productCode
        totalPageCount = bookDetail.totalPageNumber
        // Dropping the old slots first means hasPages reports false when no bookPages are given or
        // when setup rejects the info.
        pages = null
        bookPages?.let {
            setupBookPages(bookPages)
        }
    }

    fun createNewBookInfo(isPrivate: Boolean, productCode: String, totalPageCount: Int) {
        bookId = 0
        this.isPrivate = isPrivate
        this.productCode = productCode
        this.totalPageCount = totalPageCount
        // A new book starts with every content slot empty.
        pages = makeNewBookPages(totalPageCount, ArrayList())
    }

    fun hasPages(): Boolean {
        return pages != null
    }

    fun getPage(idx: Int): NewBookPage? {
        return if (pages != null && idx > -1 && idx < pages!!.size) {
            pages!![idx]
        } else null
    }

    // @param itemIdx 0 부터 시작
    fun fillPages(itemIdx: Int, posts: List<PostListItem>): Int {
        var filled = 0
        if (pages == null) {
            pages = ArrayList()
        }
        // Posts go into consecutive slots starting at itemIdx. Slots that are out of range or are
        // not contents slots are skipped, not shifted past. For example, itemIdx 0 with 3 posts
        // fills slots 1 and 2 and returns 2. If pages was null, the list is empty, so the method
        // returns 0.
        for ((pos, post) in posts.withIndex()) {
            val i = itemIdx + pos
            if (i > -1 && i < pages!!.size) {
                val page = pages!![i]
                if (page.type === contentsPage) {
                    page.post = post
                    filled++
                }
            }
        }
        return filled
    }

    // 해당 contentsPage 의 post 를 비움
    fun emptyPage(itemIdx: Int) {
        if (pages != null && itemIdx > -1 && itemIdx < pages!!.size) {
            val page = pages!![itemIdx]
            if (page.type === contentsPage) {
                page.post = null
            }
        }
    }

    // itemIdx 위치에 빈 page를 하나 추가함. 전체 페이지 수는 그대로.
    fun pushBookPages(itemIdx: Int): Boolean {
        if (pages != null && itemIdx > -1 && itemIdx < pages!!.size) {
            // Only indexes 1 to totalPageCount-3 may take a new slot. The list stays at
            // totalPageCount by first removing slot totalPageCount-2, the last contents slot
            // before the bibliography. With a total of 10 and itemIdx 3, slot 8 and any post in it
            // are removed, an empty slot goes in at 3, and the old slots 3 to 7 move to 4 to 8.
            if (itemIdx in 1 until totalPageCount - 2) {
                // 맨 뒤의 contentsPage(전체 책 페이지 개수 맞추는 용도) 하나를 없애고
                if (pages != null) {
                    pages!!.removeAt(totalPageCount - 2)
                }
                // 빈 contentsPage 생성해서 추가
                if (pages != null) {
                    pages!!.add(itemIdx, NewBookPage(contentsPage, null))
                }
                return true
            }
        }
        return false
    }

    // 내용을 가진  page(초기) itemIdx Pos를 하나 줄임(- 앞챕터), 전체 페이지 수는 그대로.
    fun pullBookPages(itemIdx: Int): Boolean {
        if (pages != null && itemIdx > -1 && itemIdx < pages!!.size) {
            // itemIdx must be at least 2, so the title slot 0 is never removed. With a total of 10
            // and itemIdx 4, slot 3 and its post are removed, slots 4 to 8 shift down, and an
            // empty slot is put back at 8 so the bibliography stays at 9.
            if (itemIdx > 1 && itemIdx <= totalPageCount - 2) {
                // itemIdx 바로 앞의 page 하나를 삭제
                if (pages != null) {
                    pages!!.removeAt(itemIdx - 1)
                }
                // 맨 뒤에 contentsPage(전체 책 페이지 개수 맞추는 용도) 하나를 늘림
                if (pages != null) {
                    pages!!.add(totalPageCount - 2, NewBookPage(contentsPage, null))
                }
                return true
            }
        }
        return false
    }

    // 상품과 전체 페이지 수를 바꾸고 pages 개수를 그에 맞춤
    fun setBookProduct(product: ProductResp, totalPageCount: Int) {
        productCode = product.code
        this.totalPageCount = totalPageCount
        val oldCnt = pages?.size ?: 0
        // The product code and count are always updated, but the slots are resized only if they
        // exist and their count differs.
        if (pages != null && totalPageCount != oldCnt) {
            if (totalPageCount < oldCnt) {
                // Shrinking removes from the end down to index newCount-1 inclusive, losing those
                // posts. From 10 to 6 slots, slots 9 to 5 go, and the bibliography appended after
                // this makes 6.
                var i = oldCnt - 1
                val t = totalPageCount - 1
                while (i >= t) {
                    if (pages != null) {
                        pages!!.removeAt(i)
                    }
                    if (i == t) {
                        break
                    }
                    i--
                }
            } else {
                // remove the last page, then append empty contentsPages
                val idx = oldCnt - 1
                if (pages != null) {
                    pages!!.removeAt(idx)
                }
                // From 6 to 10 slots: after the old bibliography at 5 is removed, 5 slots remain
                // and 4 empty ones are added. The appended bibliography then brings the total to
                // 10.
                for (i in oldCnt until totalPageCount) {
                    if (pages != null) {
                        pages!!.add(NewBookPage(contentsPage, null))
                    }
                }
            }
            val last = NewBookPage(bibliographyPage, null)
            if (pages != null) {
                pages!!.add(last)
            }
        }
    }

    fun exportToBookPages(): List<BookPage> {
        val ps: MutableList<BookPage> = ArrayList()
        if (pages != null) {
            for ((idx, page) in pages!!.withIndex()) {
                if (page.type === contentsPage && page.post != null) {
                    // Page numbers start at 1, so slot 0 is page 1. Empty contents slots are left
                    // out.
                    val ip = idx + 1
                    ps.add(BookPage(ip, page.post))
                }
            }
        }
        return ps
    }

    fun isPostInPages(postId: String): Boolean {
        var post: NewBookPage? = null
        if (pages != null) {
            post = pages!!.find { it.post != null && it.post?.postId == postId }
        }
        return post != null
    }

    companion object {
        /**
         * The constructor is private, so this lazily created object is the only instance.
         */
        val instance: BookManager by lazy { BookManager() }

        // 첫 page 는 titlePage, 마지막 page 는 bibliographyPage, 나머지는 pageNo 가 맞는 post 를 가진 contentsPage
        fun makeNewBookPages(pageCount: Int, bookPages: List<BookPage>): ArrayList<NewBookPage> {
            // Slot i takes the first BookPage whose pageNo is i+1. BookPages numbered 1 or
            // pageCount are never used. A pageCount of 1 gives only a titlePage, and 0 gives an
            // empty list.
            val pages = ArrayList<NewBookPage>()
            for (i in 0 until pageCount) {
                if (i == 0) {
                    pages.add(NewBookPage(titlePage, null))
                } else if (i != pageCount - 1) {
                    val foundBookPage = bookPages.find { it.pageNo == i + 1 }
                    pages.add(NewBookPage(contentsPage, foundBookPage?.postListItem))
                } else {
                    pages.add(NewBookPage(bibliographyPage, null))
                }
            }
            return pages
        }

    }

    init {
        // Prints once, when the lazy instance is first created.
        System.out.print("BookManager init")
    }
}
