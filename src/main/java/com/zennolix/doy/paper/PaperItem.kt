package com.zennolix.doy.paper

import androidx.annotation.DrawableRes
import com.zennolix.doy.model2.PaperType

/**
 * One paper the paper picker offers: the paper, a line describing it and a swatch of it.
 */
class PaperItem(val paper: PaperType, val desc: String, @DrawableRes val imageRes: Int)
