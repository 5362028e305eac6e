package com.zennolix.doy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennolix.doy.utils.NPreference.SettingsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class NPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unsetSettingsReadAsTheDefaultsTheAppExpects() {
        // Unset values: the data warning is on, mobile data is off, the grid has 3 columns, and no
        // font is named.
        assertTrue(NPreference.isBoolean(context, SettingsInfo.NotiDataWarning));
        assertFalse(NPreference.isBoolean(context, SettingsInfo.UseMobileData));
        assertEquals(3, NPreference.getInt(context, SettingsInfo.MyListGridCount));
        assertNull(NPreference.getString(context, SettingsInfo.WriteFontName));
    }

    @Test
    public void settingsAreKeptAndTheReadPageIsKeptPerBook() {
        NPreference.setBoolean(context, SettingsInfo.NotiDataWarning, false);
        NPreference.setInt(context, SettingsInfo.MyListGridCount, 2);
        NPreference.setString(context, SettingsInfo.WriteFontName, "nanum_myeongjo");
        // The read page is stored under each book's id, so book 11's value does not overwrite book
        // 12's.
        NPreference.setReadPageIdx(context, SettingsInfo.ReadPageIdx, 11L, 7);
        NPreference.setReadPageIdx(context, SettingsInfo.ReadPageIdx, 12L, 3);

        assertFalse(NPreference.isBoolean(context, SettingsInfo.NotiDataWarning));
        assertEquals(2, NPreference.getInt(context, SettingsInfo.MyListGridCount));
        assertEquals("nanum_myeongjo", NPreference.getString(context, SettingsInfo.WriteFontName));
        assertEquals(7, NPreference.getReadPageIdx(context, SettingsInfo.ReadPageIdx, 11L));
        assertEquals(3, NPreference.getReadPageIdx(context, SettingsInfo.ReadPageIdx, 12L));
        // A book with no saved page reads 0.
        assertEquals(0, NPreference.getReadPageIdx(context, SettingsInfo.ReadPageIdx, 13L));
    }
}
