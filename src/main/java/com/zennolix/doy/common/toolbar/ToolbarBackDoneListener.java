package com.zennolix.doy.common.toolbar;

/**
 * Taps on the buttons of ToolbarBackDone. Done and help have empty default bodies, since most
 * screens hide those buttons and handle back only.
 */
public interface ToolbarBackDoneListener {
    /**
     * This is the single abstract method, so a lambda can serve as the listener.
     */
    void onBack();

    default void onDone() {
    }

    default void onHelp() {
    }
}
