package com.zennolix.doy.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zennolix.book.Book;

/**
 * Action implementation for unsharing a book from the club.
 * Provides callback to handle book unsharing actions from the menu.
 */
final class UnshareBookAction extends Lambda<Unit> implements Function0<Unit> {
    final ClubBookListActivity activity;
    final Book book;

    /**
     * Captures the book when the menu is built. The unshare runs only when the user confirms the
     * dialog.
     */
    UnshareBookAction(ClubBookListActivity activity, Book book) {
        super(0);
        this.activity = activity;
        this.book = book;
    }

    @Override
    public Unit invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public void runAction() {
        ClubBookListActivity.doUnshareBook(activity, book);
    }
}
