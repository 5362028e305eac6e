package com.zennolix.doy.model2

/**
 * NOPAGE marks a slot that has no page kind of its own.
 */
enum class BookPageType {
    TITLEPAGE,      //책 첫 페이지
    CONTENTSPAGE,   //목차 페이지.
    BIBLIOGRAPHICPAGE,   //공급사 책 페이지
    NOPAGE
}
