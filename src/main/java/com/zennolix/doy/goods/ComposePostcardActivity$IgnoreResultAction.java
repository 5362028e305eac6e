package com.zennolix.doy.goods;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Shared no-op success callback for the best-effort thumbnail update.
 */
final class ComposePostcardActivity$IgnoreResultAction extends Lambda implements Function0 {
    public static final ComposePostcardActivity$IgnoreResultAction INSTANCE = new ComposePostcardActivity$IgnoreResultAction();

    ComposePostcardActivity$IgnoreResultAction() {
        super(0);
    }

    public final void handle() {
    }

    @Override
    public Object invoke() {
        handle();
        return Unit.INSTANCE;
    }

}
