package com.zennolix.doy.club;

import com.zennolix.doy.clubbooks.BookItemListener;

import kotlin.jvm.internal.Intrinsics;

import com.zennolix.book.Book;

/**
 * Listener implementation for book interaction events.
 * Handles book click and menu actions in the club book list.
 */
final class BookActionListener implements BookItemListener {
    /**
     * Sends item taps and menu taps from the adapter back to the activity. Taps open the book by
     * id; menu taps show the action menu.
     */
    final ClubBookListActivity activity;

    BookActionListener(ClubBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookMenu(Book book) {
        Intrinsics.checkNotNullParameter(book, "book");
        ClubBookListActivity.showBookMenuFor(activity, book);
    }

    @Override
    public void onBookClick(Book book) {
        Intrinsics.checkNotNullParameter(book, "book");
        ClubBookListActivity.openBookById(activity, book.getId());
    }
}
