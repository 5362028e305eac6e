/*
 * A numbered book page and the post it shows, with helpers to order pages, detect unfilled ones,
 * flatten them to a map and build storage key paths.
 */
package com.zennolix.book;

import com.zennolix.page.PostListItem;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A numbered page of a book, referring to a post by its postId and uid.
 */
@Data
public class BookPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String REF_DOY_BOOKS = "doy_books";

    private int pageNo;

    private String postId;

    private String uid;

    private PostListItem postListItem;

    /**
     * Orders pages by ascending pageNo. For pages 5 and 2 it returns 5-2=3, so page 2 sorts first.
     */
    public static Comparator<BookPage> BookPageComparator = (BookPage p1, BookPage p2) ->
            p1.pageNo - p2.pageNo;

    public BookPage() {
        this.pageNo = 0;
        this.postId = null;
        this.uid = null;
        this.postListItem = null;
    }

    public BookPage(int pageNo) {
        this.pageNo = pageNo;
        this.postId = null;
        this.uid = null;
        this.postListItem = null;
    }

    /**
     * Reads ids from the item, so a null item throws here.
     */
    public BookPage(int pageNo, PostListItem postListItem) {
        this.pageNo = pageNo;
        this.postId = postListItem.getPostId();
        this.uid = postListItem.getUid();
        this.postListItem = postListItem;
    }

    @JsonIgnore
    public boolean isEmptyPage() {
        // A page is empty if any of the three references is missing, as with the number-only
        // constructor.
        return this.postId == null || this.uid == null || this.postListItem == null;
    }

    /**
     * Only the number and the two ids are mapped, and the post item is left out.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("pageNo", pageNo);
        result.put("postId", postId);
        result.put("uid", uid);
        return result;
    }

    public String pageCountKey(Long bookId) {
        return REF_DOY_BOOKS + "/book" + bookId + "/pageCount";
    }

    public String pagesKey(Long bookId) {
        // For book 7, page 3 this gives "doy_books/book7/pages/page3".
        return REF_DOY_BOOKS + "/book" + bookId + "/pages/page" + this.pageNo;
    }

}
