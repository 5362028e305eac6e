package com.zennolix.doy.goods;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Shared failure callback for the best-effort thumbnail update. It only logs the stack trace, with
 * no message to the user.
 */
final class ComposePostcardActivity$PrintErrorAction extends Lambda implements Function1 {

    public static final ComposePostcardActivity$PrintErrorAction INSTANCE = new ComposePostcardActivity$PrintErrorAction();

    ComposePostcardActivity$PrintErrorAction() {
        super(1);
    }

    public final void handle(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        err.printStackTrace();
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }


}
