/*
 * Full book record that adds access type, user count, order, cover and pages to the list fields.
 * Equality ignores inherited fields such as id, so books with equal extras compare equal.
 */
package com.zennolix.book;

import com.zennolix.asset.Cover;
import com.zennolix.ops.OrderListItem;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class Book extends BookListItem {
    private static final long serialVersionUID = 1L;

    private BookAccessType bookAccessType;

    private int totalUser;

    private OrderListItem orderListItem;

    private Cover cover = new Cover();

    private List<BookPage> bookPageList = new ArrayList<>();

    /**
     * Appends in call order without checking the page number or duplicates.
     */
    public void addBookPage(BookPage bookPage) {
        bookPageList.add(bookPage);
    }

}
