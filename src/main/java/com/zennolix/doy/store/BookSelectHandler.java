/*
 * Function1 handed to the store list's BookAdapter as its book callback. When invoked with a store
 * book, it starts DayBookActivity for that book from the held activity, passing true, and returns
 * Unit.
 */
package com.zennolix.doy.store;

import com.zennolix.doy.home.daybook.DayBookActivity;

import g4.StoreBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 선택한 Store 도서를 DayBook 화면으로 연다
 */
final class BookSelectHandler extends Lambda implements Function1<StoreBook, Unit> {
    final StoreBookListActivity activity;
    @Override
    public Unit invoke(StoreBook storeBook) {
        onBookSelected(storeBook);
        return Unit.INSTANCE;
    }

    BookSelectHandler(final StoreBookListActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onBookSelected(StoreBook it) {
        DayBookActivity.Companion.start(activity, it, true);
    }
}
