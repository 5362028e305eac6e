/*
 * Enumerates six binding types and turns each into a display string through Android string
 * resources.
 */
package com.zennolix.doy.model2

import android.content.Context
import com.zennolix.doy.R

enum class BookBindingType2 {
    NO_BINDING,
    SADDLE_STITCH_BINDING_VERT,
    SADDLE_STITCH_BINDING_HORIZ,
    BURST_BINDING_VERT,
    BURST_BINDING_HORIZ,
    PUR_VERT;

    /**
     * The when names every constant and has no else branch, so a new constant will not compile
     * until it gets a string here. The text comes from the given context's resources, so it
     * follows that context's locale.
     */
    fun getDisplayName(context: Context): String {
        return when (this) {
            NO_BINDING -> context.getString(R.string.binding_no_binding)
            SADDLE_STITCH_BINDING_VERT -> context.getString(R.string.binding_saddle_stitch_binding_vert)
            SADDLE_STITCH_BINDING_HORIZ -> context.getString(R.string.binding_saddle_stitch_binding_horz)
            BURST_BINDING_VERT -> context.getString(R.string.binding_burst_binding_vert)
            BURST_BINDING_HORIZ -> context.getString(R.string.binding_burst_binding_horz)
            PUR_VERT -> context.getString(R.string.binding_pur_binding_vert)
        }
    }

}
