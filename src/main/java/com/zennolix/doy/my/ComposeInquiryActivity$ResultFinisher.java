package com.zennolix.doy.my;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Called when the success alert is dismissed. It returns RESULT_OK (-1) to the caller and closes
 * the screen.
 */
final class ComposeInquiryActivity$ResultFinisher extends Lambda implements Function0 {
    final ComposeInquiryActivity activity;

    ComposeInquiryActivity$ResultFinisher(final ComposeInquiryActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.finishWithResult();
        return Unit.INSTANCE;
    }

    public final void finishWithResult() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
