/*
 * Holds one page of a user's content: its size, unit, background colour, timestamps, and ordered
 * lists of text contents and images. Contents and images are appended through addContent and
 * addImage. toMap flattens the page, plus each child's own toMap, into nested maps keyed content1,
 * image1 and so on. The key and blob-name methods build storage paths from uid and id, or from a
 * book id for the book and backup variants, so those fields must be set before the paths are used.
 */
package com.zennolix.page;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class Post implements Serializable {
  /**
   * Path prefixes shared by the key and blob-name builders below. The two book-list prefixes end
   * in "book", so the book id is appended directly.
   */
  private static final String REF_DOY_POST_META = "doy_postmeta";
  private static final String REF_DOY_POST = "doy_posts";
  private static final String REF_DOY_POST_LIST = "doy_postlist";
  private static final String REF_DOY_TODAY = "doy_today";
  private static final String REF_DOY_BOOKS = "doy_books";
  private static final String REF_DOY_POST_LIST_BOOK = "doy_postlist_book/book";
  private static final String REF_DOY_POST_LIST_SHARED_BOOK = "doy_postlist_shared/book";

  private static final long serialVersionUID = 1L;
  private String id;
  private String uid;
  private String thumbnailUrl;
  private String previewUrl;
  private int width;
  private int height;
  private String unit;
  private float lineHeight;
  private int bgColor;
  private long createDate;
  private long writeDate;
  private Long writePageId;
  private int contentsType;

  /**
   * Marked transient, so Java serialization skips these backup URLs, and toMap does not write them
   * either.
   */
  private transient String thumbnailBackupUrl;
  private transient String previewBackupUrl;

  private List<PostContent> contents;
  private List<PostImage> images;

  /**
   * Defaults are empty strings rather than null, unit BASISPOINT, bgColor -1, and fresh mutable
   * lists so the add methods work at once. writePageId stays null.
   */
  public Post() {
    this.id = "";
    this.uid = "";
    this.thumbnailUrl = "";
    this.previewUrl = "";
    this.width = 0;
    this.height = 0;
    this.unit = "BASISPOINT";
    this.bgColor = -1;
    this.createDate = 0;
    this.writeDate = 0;
    this.contents = new ArrayList<>();
    this.images = new ArrayList<>();
  }

  /**
   * Like the no-argument constructor, this leaves lineHeight, contentsType and writePageId at Java
   * defaults, with writePageId null. The lists start empty.
   */
  public Post(
      String id,
      String uid,
      String thumbnailUrl,
      String previewUrl,
      int width,
      int height,
      String unit,
      int bgColor,
      long createDate,
      long writeDate) {
    this.id = id;
    this.uid = uid;
    this.thumbnailUrl = thumbnailUrl;
    this.previewUrl = previewUrl;
    this.width = width;
    this.height = height;
    this.unit = unit;
    this.bgColor = bgColor;
    this.createDate = createDate;
    this.writeDate = writeDate;
    this.contents = new ArrayList<>();
    this.images = new ArrayList<>();
  }

  public Map<String, Object> toMap() {
    Map<String, Object> result = new HashMap<>();
    result.put("id", this.id);
    result.put("uid", this.uid);
    result.put("thumbnailUrl", this.thumbnailUrl);
    result.put("previewUrl", this.previewUrl);
    result.put("width", this.width);
    result.put("height", this.height);
    result.put("unit", this.unit);
    result.put("bgColor", this.bgColor);
    result.put("createDate", this.createDate);
    result.put("writeDate", this.writeDate);
    // writePageId is a Long and may be put as null, which HashMap allows.
    result.put("writePageId", this.writePageId);

    // A list is written only when it has entries, so an empty page's map has no contents or images
    // key at all. Numbering starts at 1 in list order, so three contents give keys content1,
    // content2 and content3.
    if (this.contents.size() > 0) {
      Map<String, Map<String, Object>> contentMap = new HashMap<>();
      for (int i = 0; i < this.contents.size(); i++) {
        contentMap.put("content" + (i + 1), this.contents.get(i).toMap());
      }
      result.put("contents", contentMap);
    }
    if (this.images.size() > 0) {
      Map<String, Map<String, Object>> imageMap = new HashMap<>();
      for (int i = 0; i < this.images.size(); i++) {
        imageMap.put("image" + (i + 1), this.images.get(i).toMap());
      }
      result.put("images", imageMap);
    }
    return result;
  }

  public void addContent(PostContent content) {
    contents.add(content);
  }

  public void addImage(PostImage image) {
    images.add(image);
  }

  public void dump() {
    System.out.println("PAGE id:" + id +
        " uid:" + uid +
        " thumbnailUrl:" + thumbnailUrl +
        " previewUrl:" + previewUrl +
        " width:" + width +
        " height:" + height +
        " unit:" + unit +
        " bgColor:" + bgColor +
        " createDate:" + createDate +
        " writeDate:" + writeDate);
    contents.forEach(c -> c.dump());
    images.forEach(i -> i.dump());
  }

  @JsonIgnore
  public boolean isEmpty() {
    return contents.isEmpty() && images.isEmpty();
  }

  public String itemKey() {
    return REF_DOY_POST + "/" + uid + "/" + id;
  }

  public String listItemKey() {
    return REF_DOY_POST_LIST + "/" + uid + "/" + id;
  }

  public String itemMetaKey() {
    return REF_DOY_POST_META + "/" + id;
  }

  public String todayItemKey() {
    return REF_DOY_TODAY + "/" + id;
  }

  /**
   * bookId is appended with no separator: bookId 7 and id abc give doy_postlist_book/book7/abc. A
   * null bookId is concatenated as the text null.
   */
  public String itemBookKey(Long bookId) {
    return REF_DOY_POST_LIST_BOOK + bookId + "/" + id;
  }

  public String itemSharedBookKey(Long bookId) {
    return REF_DOY_POST_LIST_SHARED_BOOK + bookId + "/" + id;
  }

  public String todayItemThumbnailKey() {
    return REF_DOY_TODAY + "/" + id + "/thumbnailUrl";
  }

  public String todayItemPreviewKey() {
    return REF_DOY_TODAY + "/" + id + "/previewUrl";
  }

  public String previewBlobName() {
    return REF_DOY_POST + "/" + uid + "/" + id + "/preview.png";
  }

  public String thumbnailBlobName() {
    return REF_DOY_POST + "/" + uid + "/" + id + "/thumbnail.png";
  }

  /**
   * Backup paths sit under the book rather than the user: bookId 7 and id abc give
   * doy_books/book7/pages/abc/preview.png.
   */
  public String previewBackupBlobName(Long bookId) {
    return REF_DOY_BOOKS + "/book" + bookId + "/pages/" + id + "/preview.png";
  }

  public String thumbnailBackupBlobName(Long bookId) {
    return REF_DOY_BOOKS + "/book" + bookId + "/pages/" + id + "/thumbnail.png";
  }

  /**
   * Image blobs are keyed by uid and image id only, not by page id, unlike the backup variant
   * below.
   */
  public String imageBlobName(String imageId) {
    return REF_DOY_POST + "/" + uid + "/" + "images" + "/" + imageId;
  }

  public String imageBackupBlobName(Long bookId, String imageId) {
    return REF_DOY_BOOKS + "/book" + bookId + "/pages/" + id + "/images" + "/" + imageId;
  }

}
