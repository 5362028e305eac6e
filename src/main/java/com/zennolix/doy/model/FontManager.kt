/*
 * Keeps the app's font catalogue and the folder of font files on the device, and matches catalogue
 * entries to files by file name or PostScript name. setup() must run first: it records the folder
 * path, copies bundled fonts out of the assets, then moves any fonts from a deprecated folder.
 * Until then, every method that needs the path returns null or false. The catalogue comes from
 * outside through fontInfos; until it is assigned, every lookup returns null.
 */
package com.zennolix.doy.model

import android.content.Context
import android.util.Log
import com.zennolix.doy.Config
import com.zennolix.doy.model2.FontInfo2
import com.zennolix.doy.utils.AppUtils
import com.support.nam.FilePathUtils
import com.support.nam.StringUtils
import java.io.File
import java.util.Locale

class FontManager private constructor() {

    companion object {
        private const val TAG = "FontManager"
        /**
         * Created lazily on first access, so every caller shares one fontDirPath and one
         * fontInfos.
         */
        @JvmStatic
        val instance: FontManager by lazy { FontManager() }
    }

    var fontInfos: List<FontInfo2>? = null
        set(value) {
            val lang = AppUtils.languageCode()
            // Fonts whose language contains the current language code come first, ordered by name
            // among themselves; the rest compare as equal, and sortedWith is stable, so they keep
            // their incoming order. Example with code "ko": A("en"), B("ko"), C("en,ko") becomes
            // B, C, A.
            field = value?.sortedWith(
                    Comparator { t1, t2 ->
                        if (t1.language != null && t1.language!!.contains(lang)) {
                            if (t2.language != null && t2.language!!.contains(lang)) {
                                return@Comparator t1.name.compareTo(t2.name)
                            }
                            return@Comparator -1
                        }
                        if (t2.language != null && t2.language!!.contains(lang)) {
                            return@Comparator 1
                        }
                        0
                    }
            )
        }
    /**
     * Non-null only after setup(); it also serves as the flag that setup has already run.
     */
    var fontDirPath: String? = null
    /**
     * The path is stored before extraction and migration run, so a second call never retries them
     * even if they failed. Migration runs after extraction and copies with overwrite on, so an old
     * file with the same name replaces the extracted default.
     */
    fun setup(context: Context){
        if (null != fontDirPath) {
            return
        }
        this.fontDirPath = AppUtils.getFontDirAbsoultePath(context)
        Log.d(TAG, "폰트 디렉토리: $fontDirPath")
        extractDefaultFonts(context)
        migrateFolder(context)
    }
    fun makeFontFullPath(fontName: String?) : String? {
        // Before setup() or for a null name the result is null, not a relative path.
        if (null == fontDirPath || null == fontName) {
            return null
        }
        return fontDirPath + File.separator + fontName
    }
    /**
     * An assigned empty list also counts as loaded, so this turns true again only if fontInfos is
     * set back to null.
     */
    fun isNeedServerFontLoading() = (fontInfos == null)
    /**
     * Returns null when the folder is unknown or holds no matching files. Otherwise it returns
     * only the files that have a catalogue entry, which may be an empty list if the catalogue is
     * not loaded yet.
     */
    fun getLocalFontInfos() : ArrayList<FontInfo2>? {
        if (null == fontDirPath) {
            return null;
        }
        val fontNameList: List<String>? = FilePathUtils.getFileNameList(fontDirPath, "ttf", true)
        if (null == fontNameList || fontNameList.isEmpty()) {
            return null
        }
        val localFontInfos = ArrayList<FontInfo2>()
        for (fontName in fontNameList) {
            // With hasExtension true, the name from the folder must equal the catalogue fileName
            // exactly, extension included.
            val fontInfo = findFontInfoByFileName(fontName, true)
            if (null != fontInfo) {
                localFontInfos.add(fontInfo)
            }
        }
        return localFontInfos
    }
    private fun migrateFolder(context: Context?) {
        if (null == context) {
            return
        }
        // The stored flag makes the copy happen at most once per install after it succeeds.
        if (AccountManager.getFontMigrated(context)) {
            Log.d(TAG, "Font folder is already migrated.")
            return
        }

        val oldFolder = File(Config.DEPRECATED_FONTS_DIR)
        try {
            if (!oldFolder.exists()) {
                AccountManager.setFontMigrated(context, true)
                Log.d(TAG, "FONT MIGRATION DONE - No old font folder.")
                return
            }
        } catch (error: SecurityException) {
            Log.d(TAG, "FONT MIGRATION DONE - Old font folder access failed. ${error.localizedMessage}")
            AccountManager.setFontMigrated(context, true)
            return
        }

        val newFolder = AppUtils.getFontDir(context)
        if (null == newFolder) {
            Log.d(TAG, "FONT MIGRATION FAIL - New font folder does not exist.")
            return
        }
        // A failed copy returns without setting the flag, so the next process that calls setup()
        // tries again.
        try {
            oldFolder.copyRecursively(newFolder, true)
        } catch (error: Exception) {
            Log.d(TAG, "FONT MIGRATION FAIL - Copy failed. ${error.localizedMessage}")
            return
        }

        AccountManager.setFontMigrated(context, true)
        Log.d(TAG, "FONT MIGRATION DONE - All fonts are moved.")

        // Deletion happens only after the flag is set, so a crash here never repeats the copy.
        oldFolder.deleteRecursively()
    }
    /**
     * Copies each .ttf or .otf from the assets "fonts" folder into the font folder; the extension
     * check ignores case. A file already present is left as is, so a user's or an earlier copy is
     * never overwritten. An error on one file is logged and the loop moves on to the next.
     */
    private fun extractDefaultFonts(context: Context?) {
        if (null == context) {
            return
        }
        val fontDir = AppUtils.getFontDir(context);

        // 디폴트 폰트 파일 목록 만들기
        if (fontDir != null) {
            val assets = context.assets
            val allFontFileNames = assets.list("fonts")
            if (allFontFileNames != null) {
                val ttfFiles = ArrayList<String>()

                for (fontFileName in allFontFileNames) {
                    if (fontFileName.toLowerCase(Locale.getDefault()).endsWith(".ttf")
                            || fontFileName.toLowerCase(Locale.getDefault()).endsWith(".otf")) {
                        ttfFiles.add(fontFileName)
                    }
                }
                for (fontFileName in ttfFiles) {
                    try {
                        val inputStream = assets.open("fonts" + File.separator + fontFileName)
                        val outFile = File(fontDir, fontFileName)
                        if (outFile.exists()) {
                            inputStream.close()
                            Log.d(TAG, "디폴트 폰트 - $fontFileName already exists.")
                            continue
                        }
                        val outputStream = outFile.outputStream()
                        inputStream.copyTo(outputStream)
                        inputStream.close()
                        outputStream.close()
                        Log.d(TAG, "디폴트 폰트 - $fontFileName has been extracted.")
                    } catch (error: Exception) {
                        error.printStackTrace()
                        Log.d(TAG, "디폴트 폰트 에러. err=" + error.localizedMessage)
                    }
                }
            }
        }
    }

    /**
     * Linear search; if several entries share a PostScript name, the first in the sorted order
     * wins.
     */
    fun findFontFileName(postscriptName: String?) : String? {
        if (StringUtils.isNullOrEmpty(postscriptName)) {
            return null
        }
        val list = fontInfos
        if (null != list && list.isNotEmpty()) {
            for (item in list){
                if (postscriptName == item.postScriptName) {
                    return item.fileName
                }
            }
        }
        return null
    }
    /**
     * The reverse of findFontFileName; the name must match fileName exactly, extension included.
     */
    fun findPostscriptName(fontFileName: String?) : String? {
        if (StringUtils.isNullOrEmpty(fontFileName)) {
            return null
        }
        val list = fontInfos
        if (null != list && list.isNotEmpty()) {
            for (item in list){
                if (fontFileName == item.fileName) {
                    return item.postScriptName
                }
            }
        }
        return null
    }
    /**
     * Lists the folder again on each call, so checkFontInstall reads the folder once per font.
     */
    fun isLocalFont(filename: String?, hasExtension: Boolean) : Boolean {
        if (StringUtils.isNullOrEmpty(filename) || null == fontDirPath) {
            return false
        }
        val allFonts: List<String>? = FilePathUtils.getFileNameList(fontDirPath, "ttf", hasExtension)
        if (null == allFonts || allFonts.isEmpty()) {
            return false
        }
        for (fontName in allFonts) {
            if (filename == fontName) {
                return true
            }
        }
        return false
    }
    /**
     * When hasExtension is false, each catalogue fileName loses everything from its last dot
     * before comparing. For example, "NanumGothic.ttf" becomes "NanumGothic", which matches the
     * argument "NanumGothic".
     */
    fun findFontInfoByFileName(filename: String?, hasExtension: Boolean) : FontInfo2? {
        if (StringUtils.isNullOrEmpty(filename)) {
            return null
        }
        val fontInfos = this.fontInfos
        if (null == fontInfos || fontInfos.isEmpty()) {
            return null
        }
        for (font in fontInfos) {
            var fileName = font.fileName
            if (!hasExtension) {
                val dot = fileName.lastIndexOf(".")
                fileName = fileName.substring(0, dot)
            }
            if (filename == fileName) {
                return font
            }
        }
        return null
    }
    fun findFontInfoByPostscriptName(postscriptName: String?) : FontInfo2? {
        if (StringUtils.isNullOrEmpty(postscriptName)) {
            return null
        }
        val fontInfos = this.fontInfos
        if (null == fontInfos || fontInfos.isEmpty()) {
            return null
        }
        for (font in fontInfos) {
            if (postscriptName == font.postScriptName) {
                return font
            }
        }
        return null
    }
    /**
     * Uses the same exact fileName match as findPostscriptName, but returns the entry's display
     * name.
     */
    fun findFontDisplayNameByFileName(fileName: String?) : String? {
        if (StringUtils.isNullOrEmpty(fileName)) {
            return null
        }
        val fontInfos = this.fontInfos
        if (null != fontInfos && fontInfos.isNotEmpty()) {
            for (font in fontInfos) {
                if (fileName == font.fileName) {
                    return font.getDisplayName()
                }
            }
        }
        return null
    }
    fun findFontDisplayNameByPostScriptName(fontName: String?) : String? {
        if (StringUtils.isNullOrEmpty(fontName)) {
            return null
        }
        val fontInfos = this.fontInfos
        if (null != fontInfos && fontInfos.isNotEmpty()) {
            for (font in fontInfos) {
                if (fontName == font.postScriptName) {
                    return font.getDisplayName()
                }
            }
        }
        return null
    }
    /**
     * Only the language code "ko" selects the Korean name; every other language gets the Latin
     * spelling.
     */
    fun defaultFontDisplayName(): String {
        return if("ko" == AppUtils.languageCode()){
            "나눔명조"
        }else{
            "NanumMyeongjo"
        }
    }
    /**
     * Changes each given entry in place, marking it installed when a file with its exact fileName
     * is in the font folder.
     */
    fun checkFontInstall(fonts: List<FontInfo2>) {
        for (font in fonts) {
            font.isInstalled = isLocalFont(font.fileName, true)
        }
    }
}
