/*
 * Caches Typeface objects in one static map keyed by file name. The two bundled asset fonts are
 * loaded lazily on the first context-based lookup, and fonts from arbitrary file paths are added
 * under a caller-chosen key. Both loading paths store null when a font cannot be created, so the
 * key stays present and later lookups return null without retrying. Separate helpers list the .ttf
 * files in the system font directory, load one of them by base name, read the platform's private
 * system font map through reflection, and find every key in a map whose value equals a given
 * typeface.
 */
package com.support.nam;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Font Util
 * 
 * <pre>
 * FontUtil.getTypeface(getApplicationContext(), FontUtil.NANUM_BARUNGOTHIC)
 * </pre>
 */
public class FontUtil {
    /**
     * Asset-relative folder put in front of the file-name keys, so NANUM_MYEONGJO is loaded from
     * fonts/NanumMyeongjo.ttf.
     */
    private static final String FONT_DIR = "fonts/";


    public static final String NANUM_MYEONGJO = "NanumMyeongjo.ttf";
    public static final String NANUM_BARUNGOTHIC = "NanumBarunGothic.ttf";

    public static final String NANUM_MYEONGJO_POSTSCRIPT = "NanumMyeongjo";
    public static final String NANUM_BARUNGOTHIC_POSTSCRIPT = "NanumBarunGothic";

    public static final String NANUM_MYEONGJO_KR = "나눔 명조";
    public static final String NANUM_BARUNGOTHIC_KR = "나눔바른 고딕";

    /**
     * Shared cache for both getTypeface overloads. It is created on first use by init or
     * addCustomTypeface, and both fill it while holding the FontUtil class lock.
     */
    private static HashMap<String, Typeface> _fontmap = null;

    /**
     * init font
     */
    private static void init(final Context context) {
        synchronized (FontUtil.class) {
            if (_fontmap == null) {
                _fontmap = new HashMap<String, Typeface>();
            }
            // Once a key is stored, even with a null value from a failed load, the asset is not
            // read again, so repeat calls only do the map checks.
            if (!_fontmap.containsKey(NANUM_MYEONGJO)) {
                _fontmap.put(NANUM_MYEONGJO, initializeTypeface(context, FONT_DIR + NANUM_MYEONGJO));
            }
            if (!_fontmap.containsKey(NANUM_BARUNGOTHIC)) {
                _fontmap.put(NANUM_BARUNGOTHIC, initializeTypeface(context, FONT_DIR + NANUM_BARUNGOTHIC));
            }
        }
    }

    /**
     * <pre>
     * - 폰트를 정상적으로 load 하지 못하면 null을 반환한다.
     * </pre>
     * 
     * @param context
     * @param fileName
     * @return
     */
    private static Typeface initializeTypeface(Context context, String fileName) {
        try {
            // Any exception from creating the font is printed and turned into null, which init
            // then caches under the font's key.
            return Typeface.createFromAsset(context.getAssets(), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asset으로 추가된 font를 이용한다
     * 
     * @param context
     * @param fileName file name
     * @return typeface
     */
    public static Typeface getTypeface(Context context, String fileName) {
        init(context);
        // A name other than the two bundled constants returns null unless an earlier path-based
        // call stored it under that same key.
        return _fontmap.get(fileName);
    }

    /**
     * 파일 경로에 있는 custom font file을 이용한다.
     * 
     * @param fileName font filename
     * @param fontPath font file path
     * @return
     */
    public static Typeface getTypeface(String fileName, String fontPath) {
        // The first call for a key loads from fontPath. Later calls with the same key return the
        // cached entry even if fontPath differs.
        addCustomTypeface(fileName, fontPath);
        return _fontmap.get(fileName);
    }

    private static synchronized void addCustomTypeface(String fileName, String fontPath) {
        if (_fontmap == null) {
            _fontmap = new HashMap<String, Typeface>();
        }
        if (!_fontmap.containsKey(fileName)) {
            _fontmap.put(fileName, initialCustomTypeface(fontPath));
        }
    }

    private static Typeface initialCustomTypeface(String fontPath) {
        try {
            return Typeface.createFromFile(fontPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Typeface> getSSystemFontMap() {
        // A default-style typeface is created and the static sSystemFontMap field is read off it
        // by reflection. Any failure, for example NoSuchFieldException from getDeclaredField, is
        // printed and null is returned.
        Map<String, Typeface> sSystemFontMap = null;
        try {
            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            Field typefaceClassField = Typeface.class.getDeclaredField("sSystemFontMap");
            typefaceClassField.setAccessible(true);
            sSystemFontMap = (Map<String, Typeface>) typefaceClassField.get(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSystemFontMap;
    }

    public static ArrayList<String> getAllFonts() {

        ArrayList<String> fontList = new ArrayList<String>();
        File fonts = new File("/system/fonts/");

        File files[] = fonts.listFiles();
        for (File file : files) {
            String filename = file.getName();
            // Only names ending in .ttf are kept, with that suffix removed, so Sample-Regular.ttf
            // becomes Sample-Regular.
            if (!filename.endsWith(".ttf")) {
                continue;
            }
            fontList.add(filename.subSequence(0, filename.lastIndexOf(".ttf")).toString());
        }

        return fontList;
    }

    public static Typeface getFont(String fontName) {
        Typeface face;
        try {
            // Takes a base name as produced by getAllFonts. If creating the typeface throws, the
            // default normal typeface is returned instead of null.
            face = Typeface.createFromFile("/system/fonts/" + fontName + ".ttf");
        } catch (Exception e) {
            face = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        return face;
    }

    @SuppressWarnings("unchecked")
    public static List<String> getKeyWithValue(Map map, Typeface tf) {
        Typeface pf = null;
        Set s = map.entrySet();
        Iterator it = s.iterator();
        List<String> names = new ArrayList<String>();

        while (it.hasNext()) {
            Map.Entry<String, Typeface> entry = (Map.Entry<String, Typeface>) it.next();
            pf = entry.getValue();
            // Every key whose value equals tf is collected in the map's iteration order, so a
            // typeface registered under several names yields all of them. An empty list means no
            // match.
            if (pf.equals(tf))
                names.add(entry.getKey());
        }
        return names;
    }
}
