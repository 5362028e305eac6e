/*
 * Names the five parts of a book cover, each with an id from 1 to 5, and turns each part into
 * localized text.
 */
package com.zennolix.doy.model2

import android.content.Context
import com.zennolix.doy.R

enum class CoverPart(val id: Int) {
    BACKFLAP(1),
    BACKFACE(2),
    SPINE(3),
    FRONTFACE(4),
    FRONTFLAP(5);

    /**
     * Each constant maps to its own string resource, so the text follows the device language.
     */
    fun displayName(context: Context): String {
        return when (this) {
            BACKFLAP -> context.getString(R.string.cover_back_flap)
            BACKFACE -> context.getString(R.string.cover_back_face)
            SPINE -> context.getString(R.string.cover_spine)
            FRONTFACE -> context.getString(R.string.cover_front_face)
            FRONTFLAP -> context.getString(R.string.cover_front_flap)
        }
    }
}
