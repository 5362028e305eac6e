/*
 * Requested book settings: access type, page total, product code and status, without a book id.
 */
package com.zennolix.book;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private BookAccessType bookAccessType;

    private int totalPageNumber;

    private String productCode;

    private BookStatus status;

}
