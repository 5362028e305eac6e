/*
 * Names the paper stocks and turns each one into localized display text through string resources.
 */
package com.zennolix.doy.model2

import android.content.Context
import com.zennolix.doy.R

enum class PaperType {
    MOJOWHITE,
    MOJOIVORY,
    NEWPLUSWHITE,
    ART,
    MONTBLANCEX,
    RENDEZVOUSNW,
    MAGICSLATEBLUE,
    NEWKRAFTBOARD,
    SNOW,
    ARTENW;

    /**
     * The when is used as an expression and covers every constant, so adding a constant without a
     * branch here fails to compile; the Context is needed only for resource lookup.
     */
    fun getDisplayName(context: Context): String {
        return when (this) {
            MOJOWHITE -> context.getString(R.string.paper_mojowhite)
            MOJOIVORY -> context.getString(R.string.paper_mojoivory)
            NEWPLUSWHITE -> context.getString(R.string.paper_newpluswhite)
            ART -> context.getString(R.string.paper_art)
            MONTBLANCEX -> context.getString(R.string.paper_montblancex)
            RENDEZVOUSNW -> context.getString(R.string.paper_rendezvousnw)
            MAGICSLATEBLUE -> context.getString(R.string.paper_magicslateblue)
            NEWKRAFTBOARD -> context.getString(R.string.paper_newkraftboard)
            SNOW -> context.getString(R.string.paper_snow)
            ARTENW -> context.getString(R.string.paper_artenw)
        }
    }
}
