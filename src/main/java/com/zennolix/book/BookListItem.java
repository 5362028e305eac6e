/*
 * Summary fields of a book for listings, kept protected so Book inherits them. Lombok generates
 * accessors, equality and hashing over all nine instance fields.
 */
package com.zennolix.book;

import com.zennolix.user.Profile;
import lombok.Data;

import java.io.Serializable;

@Data
public class BookListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    protected Long id;

    protected String title;

    protected String subTitle;

    protected String frontCoverThumbnailUrl;

    protected BookStatus status;

    protected int totalPageNumber;

    protected String productCode;

    protected String createDate;

    protected Profile owner;

}
