/*
 * No-op callback for the confirmation shown after read access is granted; it holds no state, so a
 * single shared INSTANCE is used.
 */
package com.zennolix.doy.club;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Empty action implementation for grant read access confirmation dialog.
 */
final class EmptyGrantAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyGrantAction INSTANCE = new EmptyGrantAction();

    EmptyGrantAction() {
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
