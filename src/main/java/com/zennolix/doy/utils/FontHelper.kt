package com.zennolix.doy.utils

import android.content.Context
import android.util.Log
import com.zennolix.doy.Config
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.network.EspressoApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Font helpers of the old editor and the cover: font-file names, per-font line spacing and the
 * font list from the server.
 */
object FontHelper {
    /**
     * The tag is made through DoyUtils so that it matches Nlog's tags.
     */
    private val TAG = DoyUtils.makeTag(FontHelper::class.java)

    /**
     * The line-spacing multiple for a font named by its PostScript name: the font's own
     * FontInfo2.lineHeight, or base when the font is not in the list.
     */
    @JvmStatic
    fun fixLineHeightMultipleByPostscriptName(postscriptName: String?, base: Float): Float =
        FontManager.instance.findFontInfoByPostscriptName(postscriptName)?.lineHeight ?: base

    /**
     * As fixLineHeightMultipleByPostscriptName, for a font named by its file name ("x.ttf").
     */
    @JvmStatic
    fun fixLineHeightMultipleByFileName(fileName: String?, base: Float): Float =
        FontManager.instance.findFontInfoByFileName(fileName, true)?.lineHeight ?: base

    /**
     * Fetches the font list from the server into FontManager.fontInfos, then calls back with true;
     * with false when the request fails or there is no API.
     */
    @JvmStatic
    fun getFontsInfo(context: Context, onLoadComplete: Config.OnLoadComplete) {
        // With no API the callback runs at once, before getFontsInfo returns.
        val api = EspressoApi(context).getApi(context)
        if (api == null) {
            onLoadComplete.onComplete(false)
            return
        }
        // fontInfos is replaced on the main thread, before onComplete(true), so the callback
        // already sees the new list.
        api.getFontInfos()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                FontManager.instance.fontInfos = list
                onLoadComplete.onComplete(true)
            }, { error ->
                Log.d(TAG, "폰트 정보 가져오기 실패: ${error.localizedMessage}")
                // On failure fontInfos keeps whatever it held before.
                onLoadComplete.onComplete(false)
            })
    }

    /**
     * True for a font file name such as "NanumMyeongjo.ttf" or "x.OTF"; false for a PostScript
     * name, an empty name or null.
     */
    @JvmStatic
    fun isFontFileName(name: String?): Boolean {
        // Locale.ROOT keeps the case folding the same on every device locale. An empty name ends
        // in neither suffix, so it gives false.
        val lower = name?.lowercase(Locale.ROOT) ?: return false
        return lower.endsWith(".ttf") || lower.endsWith(".otf")
    }
}
