package com.zennolix.doy.common.toolbar;

/**
 * Taps on the back and more buttons of ToolbarBackMore.
 */
public interface ToolbarBackMoreListener {
    /**
     * There are no default bodies here, so every listener must handle both back and more.
     */
    void onBack();

    void onMore();
}
