package com.zennolix.doy.model2

/**
 * Paper stock choices; constant names may be matched as text, so renaming is not local.
 */
enum class PaperType {
    MOJOWHITE,
    MOJOIVORY,
    NEWPLUSWHITE,
    ART,
    MONTBLANCEX,
    RENDEZVOUSNW,
    MAGICSLATEBLUE,
    NEWKRAFTBOARD,
    SNOW
}
