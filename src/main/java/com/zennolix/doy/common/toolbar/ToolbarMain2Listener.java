package com.zennolix.doy.common.toolbar;

/**
 * Tap on the help button of ToolbarMain2.
 */
public interface ToolbarMain2Listener {
    /**
     * Called once for each tap on the help button.
     */
    void onHelp();
}
