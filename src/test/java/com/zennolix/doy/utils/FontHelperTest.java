package com.zennolix.doy.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontHelperTest {

    @Test
    public void onlyTrueTypeAndOpenTypeNamesAreFontFiles() {
        // The extension check ignores case, so ".TTF" counts.
        assertTrue(FontHelper.isFontFileName("NanumMyeongjo.TTF"));
        assertTrue(FontHelper.isFontFileName("Hand.otf"));
        assertFalse(FontHelper.isFontFileName("Hand.woff"));
        // Null gives false rather than throwing.
        assertFalse(FontHelper.isFontFileName(null));
    }
}
