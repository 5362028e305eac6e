/*
 * Describes a downloadable font, with a name stored as a JSON object of per-language strings, file
 * and preview URLs, line height and install state. The display name and preview URL are chosen by
 * the app language code: Korean for "ko", English for anything else. Through CategoryItem it
 * exposes previewUrl as the thumbnail and isInstalled as availability. As a Parcelable, its
 * writeToParcel and Creator share one field order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.doy.utils.AppUtils
import com.support.nam.StringUtils
import org.json.JSONException
import org.json.JSONObject

data class FontInfo2(
        val postScriptName: String,
        val name: String,
        val fileName: String,
        val url: String,
        val previewUrl: String,
        val previewenUrl: String?,
        val language: String?,
        val lineHeight: Float = 1.6f,
        var isInstalled: Boolean = false
) : Parcelable, CategoryItem {

    // name holds a JSON object keyed by language code
    private fun getName(lang: String): String {
        // An empty name skips parsing and yields "Unknown".
        if(!StringUtils.isNullOrEmpty(name)) {
            try {
                val jobj = JSONObject(name)
                // Malformed JSON, or a missing key, throws JSONException and falls back to
                // "Unknown". For example, {"ko":"A"} asked for "en" returns "Unknown".
                val kor = jobj.get(lang)
                // A non-string value such as a number falls through to "Unknown" and is not
                // converted.
                if (kor is String) {
                    return kor
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }

        return "Unknown"
    }

    private fun getNameKr(): String {
        return getName("ko")
    }

    private fun getNameEn(): String {
        return getName("en")
    }

    fun getDisplayName(): String {
        // Any language code other than "ko" uses the English name.
        return if (AppUtils.languageCode() == "ko") getNameKr() else getNameEn()
    }

    override fun toString(): String {
        val sb = StringBuffer("------ font info -----\n")
        sb.append("postScriptName: ").append(postScriptName).append("\n")
        sb.append("name kr: ").append(getNameKr()).append("\n")
        sb.append("name en: ").append(getNameEn()).append("\n")
        sb.append("fileName: ").append(fileName).append("\n")
        sb.append("previewUrl: ").append(previewUrl).append("\n")
        sb.append("language: ").append(language).append("\n")
        sb.append("lineHeight: ").append(lineHeight).append("\n")

        return sb.toString()
    }

    fun getLocalizedPreviewUrl() : String? {
        // Outside Korean this can return null, since previewenUrl is nullable and previewUrl is
        // not used as a fallback.
        return if (AppUtils.languageCode() == "ko") previewUrl else previewenUrl
    }

    override val thumbnailUrl: String get() = previewUrl
    override val isAvailable: Boolean get() = isInstalled

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel: seven strings, then a float, then the install flag
     * written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postScriptName)
        dest.writeString(name)
        dest.writeString(fileName)
        dest.writeString(url)
        dest.writeString(previewUrl)
        dest.writeString(previewenUrl)
        dest.writeString(language)
        dest.writeFloat(lineHeight)
        dest.writeInt(if (isInstalled) 1 else 0)
    }

    class Creator : Parcelable.Creator<FontInfo2> {
        override fun createFromParcel(parcel: Parcel): FontInfo2 {
            // Reads back in the exact order writeToParcel wrote, and readInt() != 0 restores the
            // boolean.
            return FontInfo2(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<FontInfo2?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontInfo2> = Creator()
    }
}
