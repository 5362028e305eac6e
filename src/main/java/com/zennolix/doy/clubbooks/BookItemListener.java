package com.zennolix.doy.clubbooks;

import com.zennolix.book.Book;

/**
 * Taps on a club book: on the book itself, and on its menu button.
 */
public interface BookItemListener {
    /**
     * ClubBookListAdapter shows this button only on books the user owns.
     */
    void onBookMenu(Book book);

    void onBookClick(Book book);
}
