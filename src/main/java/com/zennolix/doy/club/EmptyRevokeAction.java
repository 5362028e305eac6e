/*
 * No-op callback for the confirmation shown after read access is revoked; it is stateless, so
 * every caller uses the single INSTANCE.
 */
package com.zennolix.doy.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty action implementation for revoke read access confirmation dialog.
 */
final class EmptyRevokeAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyRevokeAction INSTANCE = new EmptyRevokeAction();

    EmptyRevokeAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public void doNothing() {
    }
}
