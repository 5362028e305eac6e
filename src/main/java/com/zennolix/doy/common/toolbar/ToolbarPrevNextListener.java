package com.zennolix.doy.common.toolbar;

/**
 * Taps on the buttons of ToolbarPrevNext. Help has an empty default body, since the help button
 * is hidden unless a screen shows it.
 */
public interface ToolbarPrevNextListener {
    /**
     * Both must be implemented. Only onHelp may be left out.
     */
    void onPrev();

    void onNext();

    default void onHelp() {
    }
}
