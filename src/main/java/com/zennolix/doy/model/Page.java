/*
 * A page that may or may not carry a post, held as an optional PostListItem. Each setter creates
 * that item on first use, so any setter call makes isPostItem true. Getters return null, or 0 for
 * the write date, when there is no item. delete drops the item, and copy fills it from another
 * page's fields.
 */
package com.zennolix.doy.model;

import com.zennolix.page.PostListItem;

public class Page {
    /**
     * Each type carries a fixed int value from 0 to 4, in declaration order.
     */
    public enum PageType {
        NORMAL(0),
        EMPTY(1),
        ADD(2),
        FIRST(3),
        LAST(4);

        public int value;

        PageType(int value) {
            this.value = value;
        }
    }

    public PageType pageType;

    private PostListItem item;

    public Page() {
    }

    /**
     * Copies the post id, uid, URLs and write date one by one into this page's own item, creating
     * it if needed, and marks the page NORMAL.
     */
    public void copy(MakeBookPage page) {
        if (item == null) {
            item = new PostListItem();
        }

        item.setPostId(page.getPostId());
        item.setUid(page.getUid());
        item.setPreviewUrl(page.getPreviewUrl());
        item.setThumbnailUrl(page.getThumbnailUrl());
        item.setWriteDate(page.getWriteDate());

        pageType = PageType.NORMAL;
    }

    public void delete() {
        item = null;
        pageType = PageType.NORMAL;
    }

    /**
     * Replaces any existing item with a new PostListItem built from the one passed in.
     */
    public void setPostItem(PostListItem postItem) {
        item = new PostListItem(postItem);
    }

    public boolean isPostItem() {
        return item != null;
    }


    public void setPostId(String id) {
        if (item == null) {
            item = new PostListItem();
        }
        item.setPostId(id);
    }

    public String getPostId() {
        return item != null ? item.getPostId() : null;
    }

    public void setUid(String uid) {
        if (item == null) {
            item = new PostListItem();
        }
        item.setUid(uid);
    }

    public String getUid() {
        return item != null ? item.getUid() : null;
    }

    public void setPreviewUrl(String url) {
        if (item == null) {
            item = new PostListItem();
        }
        item.setPreviewUrl(url);
    }

    public String getPreviewUrl() {
        return item != null ? item.getPreviewUrl() : null;
    }

    public void setThumbnailUrl(String url) {
        if (item == null) {
            item = new PostListItem();
        }
        item.setThumbnailUrl(url);
    }

    public String getThumbnailUrl() {
        return item != null ? item.getThumbnailUrl() : null;
    }

    public void setWriteDate(long date) {
        if (item == null) {
            item = new PostListItem();
        }
        item.setWriteDate(date);
    }

    public long getWriteDate() {
        return item != null ? item.getWriteDate() : 0L;
    }

}
