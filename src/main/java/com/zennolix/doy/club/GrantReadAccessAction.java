package com.zennolix.doy.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zennolix.book.Book;

/**
 * Action implementation for granting read access to a book.
 * Provides callback to handle read access granting actions from the menu.
 */
final class GrantReadAccessAction extends Lambda<Unit> implements Function0<Unit> {
    final ClubBookListActivity activity;
    final Book book;

    /**
     * Captures the book when the menu is built. Read access is granted only when the user confirms
     * the dialog.
     */
    GrantReadAccessAction(ClubBookListActivity activity, Book book) {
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
        ClubBookListActivity.doGrantReadAccess(activity, book);
    }
}
