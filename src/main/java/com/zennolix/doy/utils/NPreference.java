package com.zennolix.doy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences, one entry per key, stored under the key's name. A key
 * never written reads as its default: the one SettingsInfo gives it, or false, 0 and null.
 */
public class NPreference {

    /**
     * Every setting lives in this one file; renaming it starts every setting from its default.
     */
    private static final String PREFS_NAME = "DoySettings";

    public interface IPreference {
        /**
         * The stored key is the enum constant's name, so renaming a constant loses its saved
         * value.
         */
        String name();

        Object getDefaultValue();
    }

    public enum SettingsInfo implements IPreference {
        UseOldEditor(false),
        // The mobile-data warning stays on until the user allows mobile data.
        UseMobileData(false),
        // On until the user ticks "don't show again" on the mobile-data warning.
        NotiDataWarning(true),
        LoginType(null),
        SignInEmail(null),
        WriteFontName(null),
        DaysOfYearsTerms(false),
        FontFolderMigrated(false),
        /**
         * This is read with getInt and starts at 3.
         */
        MyListGridCount(3),
        // Saved per book: the stored key is this name followed by "_" and the book id.
        ReadPageIdx(0),
        // Set once a tutorial has been seen to its end or closed.
        SlideTutorialHome(false),
        SlideTutorialWriting(false),
        SlideTutorialEditor(false),
        SlideTutorialLibrary(false),
        SlideTutorialBookCover(false),
        SlideTutorialBookPage(false);

        private final Object defaultValue;

        SettingsInfo(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public Object getDefaultValue() {
            return defaultValue;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, IPreference key) {
        Object def = key.getDefaultValue();
        // A default that is not a String reads as null.
        String defaultValue = def instanceof String ? (String) def : null;
        // SharedPreferences throws ClassCastException when a key was stored with another type.
        return prefs(context).getString(key.name(), defaultValue);
    }

    public static void setString(Context context, IPreference key, String value) {
        // apply updates the in-memory value at once and writes to disk later.
        prefs(context).edit().putString(key.name(), value).apply();
    }

    public static boolean isBoolean(Context context, IPreference key) {
        Object def = key.getDefaultValue();
        // A null or non-Boolean default reads as false.
        boolean defaultValue = def instanceof Boolean && (Boolean) def;
        return prefs(context).getBoolean(key.name(), defaultValue);
    }

    public static void setBoolean(Context context, IPreference key, boolean value) {
        prefs(context).edit().putBoolean(key.name(), value).apply();
    }

    public static int getInt(Context context, IPreference key) {
        Object def = key.getDefaultValue();
        int defaultValue = def instanceof Integer ? (Integer) def : 0;
        return prefs(context).getInt(key.name(), defaultValue);
    }

    public static void setInt(Context context, IPreference key, int value) {
        prefs(context).edit().putInt(key.name(), value).apply();
    }

    /**
     * The page index last read in the book; 0 (the first page) for a book never read.
     */
    public static int getReadPageIdx(Context context, IPreference key, long bookId) {
        Object def = key.getDefaultValue();
        int defaultValue = def instanceof Integer ? (Integer) def : 0;
        // For example, bookId 42 is stored under "ReadPageIdx_42".
        return prefs(context).getInt(key.name() + "_" + bookId, defaultValue);
    }

    public static void setReadPageIdx(Context context, IPreference key, long bookId, int pageIdx) {
        prefs(context).edit().putInt(key.name() + "_" + bookId, pageIdx).apply();
    }
}
