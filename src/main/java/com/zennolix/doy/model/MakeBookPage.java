/*
 * A Page for the book-making list that adds display flags, page numbers and a background colour,
 * and converts to and from BookPage. Copying and deleting both clear the selection and set whether
 * the delete control shows.
 */
package com.zennolix.doy.model;

import com.zennolix.book.BookPage;
import com.zennolix.page.PostListItem;

public class MakeBookPage extends Page {
    public int resId;
    public boolean isShowDelete;
    public boolean isShowInsert;
    public boolean isSelected;
    public int addPageNum;
    public int limitPageNum;
    public int bgColor;
    public int pageNo;

    @Override
    public void copy(MakeBookPage page){
        super.copy(page);
        isSelected = false;
        isShowDelete = true;
    }

    /**
     * Takes the page number, post id, uid and list item from the BookPage; the page ends up
     * unselected, with delete shown.
     */
    public void copy(BookPage page){
        pageNo = page.getPageNo();

        super.setPostId(page.getPostId());
        super.setUid(page.getUid());
        super.setPostItem(page.getPostListItem());

        isSelected = false;
        isShowDelete = true;
    }

    @Override
    public void delete(){
        super.delete();
        isSelected = false;
        isShowDelete = false;
    }

    public void setPostData(PostListItem item) {
        setPostItem(item);
    }

    /**
     * Builds a new BookPage numbered by the pageno argument, not by the pageNo field, with a new
     * PostListItem carrying this page's post id, URLs, uid and write date.
     */
    public BookPage getBookPageInfo(int pageno){
        BookPage page = new BookPage();
        page.setPostId(getPostId());
        page.setPageNo(pageno);
        page.setUid(getUid());

        PostListItem item = new PostListItem();
        item.setPostId(getPostId());
        item.setPreviewUrl(getPreviewUrl());
        item.setThumbnailUrl(getThumbnailUrl());
        item.setUid(getUid());
        item.setWriteDate(getWriteDate());

        page.setPostListItem(item);

        return page;
    }
}
