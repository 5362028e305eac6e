package com.zennolix.doy.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zennolix.book.Book;

/**
 * Action implementation for revoking read access from club members.
 * Provides callback to handle read access revocation actions from the menu.
 */
final class RevokeReadAccessAction extends Lambda<Unit> implements Function0<Unit> {
    final ClubBookListActivity activity;
    final Book book;

    /**
     * Captures the book when the menu is built. Read access is revoked only when the user confirms
     * the dialog.
     */
    RevokeReadAccessAction(ClubBookListActivity activity, Book book) {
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
        ClubBookListActivity.doRevokeReadAccess(activity, book);
    }
}
