/*
 * Request pairing a book id with the access type to apply.
 */
package com.zennolix.book;

import lombok.Data;

import java.io.Serializable;

@Data
public class BookAccessTypeRequest implements Serializable {

    private Long bookId;
    private BookAccessType bookAccessType;
}
