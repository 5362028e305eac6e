/*
 * Static helpers with no shared state, so the calls can be made in any order. They read the
 * default locale's language and region codes and names, choose a month-year pattern from the
 * language, return app-specific external folders for crops and fonts, and open this app's system
 * details screen. Both folder getters return null when given no context.
 */
package com.zennolix.doy.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.Log
import java.io.File
import java.util.Locale

class AppUtils {
    companion object {
        val TAG = DoyUtils.makeTag(AppUtils::class.java)

        @JvmStatic
        fun languageCode(): String {
            val locale = Locale.getDefault()
            return locale.language ?: "ko"
        }

        @JvmStatic
        fun languageName(): String {
            val locale = Locale.getDefault()
            return locale.displayLanguage ?: "한국어"
        }

        @JvmStatic
        fun regionCode(): String {
            val locale = Locale.getDefault()
            return locale.country ?: "KR"
        }

        @JvmStatic
        fun regionName(): String {
            val locale = Locale.getDefault()
            return locale.displayCountry ?: "대한민국"
        }

        @JvmStatic
        fun yearMonthFormat(): String {
            // Korean gets a pattern with Korean year and month suffixes. Every other language gets
            // the month, a slash, then the four-digit year, with no zero padding on the month.
            return if (languageCode() == "ko")
                "yyyy년 MM월"
            else
                "M/yyyy"
        }

        @JvmStatic
        fun getCropDir(context: Context?): File? {
            if (context == null) return null

            // getExternalFilesDir gives null when shared storage is unavailable, so the null check
            // comes before mkdirs and callers must handle a null folder.
            val cropDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM + File.separator + "Crop")
            if (cropDir != null && !cropDir.exists()) {
                cropDir.mkdirs()
            }
            return cropDir
        }

        @JvmStatic
        fun getFontDir(context: Context?): File? {
            if (context == null) return null

            val fontDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "Fonts")
            if (fontDir != null) {
                // A SecurityException while creating the folder is logged and makes the result
                // null, unlike getCropDir, which lets it propagate.
                try {
                    if (!fontDir.exists()) {
                        fontDir.mkdirs()
                    }
                } catch (e: SecurityException) {
                    Log.d(TAG, "Failed to get font directory. err=${e.localizedMessage}")
                    return null
                }
            }
            return fontDir
        }

        @JvmStatic
        fun getFontDirAbsoultePath(context: Context?): String? {
            return getFontDir(context)?.absolutePath
        }

        @JvmStatic
        fun openApplicationSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // NEW_TASK lets a context that is not an Activity start the screen, and the package
            // URI built from this app's name picks whose details page opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    }
}
