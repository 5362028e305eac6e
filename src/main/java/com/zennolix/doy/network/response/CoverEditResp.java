/*
 * Cover-edit response describing a book cover: title and subtitle content, an image, preview and
 * thumbnail URLs, and a background colour stored as an int.
 */
package com.zennolix.doy.network.response;

import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;

public class CoverEditResp {
    /**
     * id has no getter and is read only by toString.
     */
    private long id;
    private long bookId;
    private PostContent2 title;
    private PostContent2 subTitle;
    private PostImage2 image;
    private String previewUrl;
    private String thumbnailUrl;
    private int bgColor;

    public long getBookId() {
        return bookId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getBgColor() {
        return bgColor;
    }

    public PostContent2 getTitle() {
        return title;
    }

    public PostContent2 getSubTitle() {
        return subTitle;
    }

    public PostImage2 getImage() {
        return image;
    }

    @Override
    public String toString() {
        // Only the ids, URLs and colour are printed; title, subtitle and image are left out, and
        // bgColor prints as a decimal int.
        StringBuffer sb = new StringBuffer();
        sb.append("---------- cover ----------"); sb.append("\n");
        sb.append("id : "); sb.append(id); sb.append("\n");
        sb.append("bookId : "); sb.append(bookId); sb.append("\n");
        sb.append("previewUrl : "); sb.append(previewUrl); sb.append("\n");
        sb.append("thumbnailUrl : "); sb.append(thumbnailUrl); sb.append("\n");
        sb.append("bgColor : "); sb.append(bgColor); sb.append("\n");
        return sb.toString();
    }
}
