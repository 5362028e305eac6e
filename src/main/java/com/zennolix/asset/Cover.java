/*
 * Serializable book cover holding its type, preview and thumbnail URLs, background color and
 * title, subtitle and image parts, with JSON-ignored checks for emptiness, content and background
 * image.
 */
package com.zennolix.asset;

import com.zennolix.page.PostContent;
import com.zennolix.page.PostImage;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Cover implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long bookId;

    private CoverType coverType;

    private String previewUrl;

    private String thumbnailUrl;

    private int bgColor;

    private PostContent title = new PostContent();

    private PostContent subTitle = new PostContent();

    private PostImage image = new PostImage();

    @JsonIgnore
    public boolean isEmpty() {
        // Title starts non-null, so a fresh cover counts as empty only through its unset bookId.
        return bookId == null || title == null;
    }

    @JsonIgnore
    public boolean hasContent() {
        // Both fields start set, so this is false only after title and image are both nulled.
        return title != null || image != null;
    }

    @JsonIgnore
    public boolean hasBackgroundImage() {
        // Returns false when coverType is unset, as it is right after construction.
        return CoverType.BGIMAGEONLY.equals(coverType) || CoverType.TITLEBGIMAGE.equals(coverType);
    }

}
