/*
 * Pairs the left and right BookPage of a two-page spread for preview. The thumbnail getters return
 * null when a page or its post item is missing; the page-number getters need both pages to be
 * non-null.
 */
package com.zennolix.doy.model;

import com.zennolix.book.BookPage;

public class PreviewBookPage {

    private BookPage leftBookPage;
    private BookPage rightBookPage;

    public PreviewBookPage(BookPage leftPage, BookPage rightPage){
        leftBookPage = leftPage;
        rightBookPage = rightPage;
    }

    public String leftBookPageThumbnailUrl(){
        return leftBookPage != null && leftBookPage.getPostListItem() != null ? leftBookPage.getPostListItem().getThumbnailUrl() : null;
    }

    public String rightBookPageThumbnailUrl(){
        return rightBookPage != null && rightBookPage.getPostListItem() != null ? rightBookPage.getPostListItem().getThumbnailUrl() : null;
    }

    public int getLeftPageNo(){
        return leftBookPage.getPageNo();
    }

    public int getRightPageNo(){
        return rightBookPage.getPageNo();
    }
}
