/*
 * Shared layout constants: physical page size in points, a 10000-unit-wide virtual page scaled by
 * the paper ratio, grid cell counts, default font and spacing, and a post image limit.
 */
package com.zennolix.doy.common

import android.util.SizeF

class Common {
    companion object {
        val b6HasTrim300dpiPixelSize = SizeF(1582.677f, 2220.471f) // width, height: 134mm * 188mm -> inch -> DPI
        /**
         * Matches REAL_PAPER_HEIGHT / REAL_PAPER_WIDTH, since 532.913 / 379.843 ≈ 1.403.
         */
        const val PAPER_RATIO: Float = 1.403F // 용지의 가로 세로 비율
        const val REAL_PAPER_WIDTH: Float = 379.843f // 실제 페이지의 너비(1pt 단위)
        const val REAL_PAPER_HEIGHT: Float = 532.913f // 실제 페이지의 높이(1pt 단위)
        const val REAL_DEFAULT_FONTSIZE: Float = 9.6f
        const val MAX_POST_IMAGE_COUNT = 6
        const val TEXT_BACKGROUND_MARGIN_RATIO: Float = (1.0f / 50.0f)
        const val DEFAULT_LINE_SPACING_MULTIPLE: Float = 1.6f

        const val DEFAULT_FONT_NAME = "NanumMyeongjo"

        const val IMAGES_FOLDER_NAME = "Harubook"

        const val GRAVITY_JUSTIFY = 0x2000

        const val GRID_HORZ_SIZE = 20
        const val GRID_VERT_SIZE = 28

        const val VIRTUAL_PAPER_WIDTH: Int = 10000
        /**
         * 10000 × 1.403 = 14030, so the virtual page keeps the paper ratio; toInt truncates any
         * fraction.
         */
        const val VIRTUAL_PAPER_HEIGHT: Int = (VIRTUAL_PAPER_WIDTH.toFloat() * PAPER_RATIO).toInt()
    }
}
