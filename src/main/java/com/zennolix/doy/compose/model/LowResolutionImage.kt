package com.zennolix.doy.compose.model

import android.graphics.Bitmap
import android.util.SizeF

/**
 * An image of the page below the resolution its size on paper needs: a small thumbnail of it and
 * the recommended size in pixels.
 */
data class LowResolutionImage(val image: Bitmap, val recommendedResolution: SizeF)
