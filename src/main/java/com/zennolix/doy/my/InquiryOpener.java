/*
 * Item click handler for the inquiry list: it opens the detail screen for the tapped inquiry with
 * request code 10035. InquiryListActivity watches that code and reloads after an edit.
 */
package com.zennolix.doy.my;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.model.Inquiry;

final class InquiryOpener extends Lambda<Unit> implements Function1<Inquiry, Unit> {
    final InquiryListActivity activity;

    InquiryOpener(InquiryListActivity inquiryListActivity) {
        super(1);
        this.activity = inquiryListActivity;
    }

    @Override
    public Unit invoke(Inquiry inquiry) {
        handle(inquiry);
        return Unit.INSTANCE;
    }

    public final void handle(Inquiry inquiry) {
        Intrinsics.checkNotNullParameter(inquiry, "inquiry");
        InquiryDetailActivity.Companion.start(this.activity, inquiry.getId(), 10035);
    }
}
