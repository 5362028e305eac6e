/*
 * Summarizes a post for list views (id, owner uid, thumbnail and preview URLs, and write time) and
 * builds the slash-separated paths under which the summary and its post-meta links are stored per
 * book. Items come from a Post, another item or raw values. toMap gives the stored field map, and
 * the two comparators sort by writeDate, oldest or newest first.
 */
package com.zennolix.page;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class PostListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public static Comparator<PostListItem> ComparatorAsc = (p1, p2)-> {
            // Compares writeDate with Long.compareTo, so 100 sorts before 250; ComparatorDesc
            // swaps the operands to put the newest first.
            return Long.valueOf(p1.writeDate).compareTo( Long.valueOf(p2.writeDate) );
        };

    public static Comparator<PostListItem> ComparatorDesc = (p1, p2)-> {
        return Long.valueOf(p2.writeDate).compareTo( Long.valueOf(p1.writeDate) );
    };

    private static final String REF_DOY_POSTLIST_BOOK = "doy_postlist_book";
    private static final String REF_DOY_POSTLIST_SHARED = "doy_postlist_shared";
    private static final String REF_DOY_POSTMETA = "doy_postmeta";

    /**
     * Fields are protected, so subclasses read them directly without the Lombok getters.
     */
    protected String postId;
    protected String uid;
    protected String thumbnailUrl;
    protected String previewUrl;
    protected long writeDate;

    public PostListItem() {
        this.postId = "";
        this.uid = "";
        this.thumbnailUrl = "";
        this.previewUrl = "";
        this.writeDate = 0L;
    }

    public PostListItem(Post _post) {
        this.postId = _post.getId();
        this.uid = _post.getUid();
        this.thumbnailUrl = _post.getThumbnailUrl();
        this.previewUrl = _post.getPreviewUrl();
        this.writeDate = _post.getWriteDate();
    }

    public PostListItem(PostListItem _postListItem) {
        // Copies field by field; the String references are shared, which Strings' immutability
        // makes harmless.
        this.postId = _postListItem.postId;
        this.uid = _postListItem.uid;
        this.thumbnailUrl = _postListItem.thumbnailUrl;
        this.previewUrl = _postListItem.previewUrl;
        this.writeDate = _postListItem.writeDate;
    }

    public PostListItem(String postId, String uid, String thumbnailUrl, String previewUrl, long writeDate) {
        this.postId = postId;
        this.uid = uid;
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
        this.writeDate = writeDate;
    }

    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("uid", uid);
        map.put("thumbnailUrl", thumbnailUrl);
        map.put("previewUrl", previewUrl);
        map.put("writeDate", writeDate);

        return map;
    }

    public String itemBookKey(Long bookId) {
        // With bookId 7 and postId "p1" this gives "doy_postlist_book/book7/p1"; a null bookId is
        // concatenated as "booknull".
        return REF_DOY_POSTLIST_BOOK + "/book" + bookId + "/" + postId;
    }
    public String itemSharedKey(Long bookId) {
        return REF_DOY_POSTLIST_SHARED + "/book" + bookId + "/" + postId;
    }
    public String postmetaBookKey(Long bookId) {
        // The post id comes before the book here, the reverse of itemBookKey, e.g.
        // "doy_postmeta/p1/books/book7".
        return REF_DOY_POSTMETA + "/" + postId + "/books/book" + bookId;
    }
    public String postmetaSharedBookKey(Long bookId) {
        // Same shape as postmetaBookKey but under "sharedBooks".
        return REF_DOY_POSTMETA + "/" + postId + "/sharedBooks/book" + bookId;
    }

    public void dump() {

        System.out.println("POST LIST ITEM id:" + postId +" uid:" + uid +
        " thumbnailUrl:" + thumbnailUrl +" previewUrl:" + previewUrl +" writeDate:" + writeDate);
    }
}
