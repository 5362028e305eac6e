package com.zennolix.doy.compose.manager

import android.graphics.PointF
import android.util.SizeF
import com.zennolix.doy.Config
import com.zennolix.doy.common.Common
import kotlin.math.roundToInt

/**
 * The measures of the paper on screen, in px, for a paper of the given size: the page is
 * REAL_PAPER_WIDTH pt wide, so sizes scale with its width. Posts keep positions on a virtual page
 * VIRTUAL_PAPER_WIDTH units wide, on the width's scale for both axes.
 */
class CompMetrics(val paperSize: SizeF) {

    // 9.6 pt on the real page
    val defaultFontSize: Float = paperSize.width * Common.REAL_DEFAULT_FONTSIZE / Common.REAL_PAPER_WIDTH

    // 20 x 28 cells over the paper
    val gridSize = SizeF(paperSize.width / Common.GRID_HORZ_SIZE, paperSize.height / Common.GRID_VERT_SIZE)

    // The resize corner of a selected item: one cell's width square.
    val gripSize = SizeF(gridSize.width, gridSize.width)

    // Text stays inside the page's margins: a tenth of the width at the sides, 5/70 of the height
    // at the top and bottom.
    val minTextPos = PointF(paperSize.width * Config.PADDING_RATE, paperSize.height * Config.PADDING_TOP)
    val maxTextPos = PointF(paperSize.width * (1 - Config.PADDING_RATE), paperSize.height * (1 - Config.PADDING_BOTTOM))
    /**
     * At least two cells wide and one cell tall. For example, paper 1000 px wide gives a minimum
     * width of 100 px.
     */
    val minTextSize = SizeF(gridSize.width * 2, gridSize.height)
    /**
     * At most the whole area inside the margins.
     */
    val maxTextSize = SizeF(maxTextPos.x - minTextPos.x, maxTextPos.y - minTextPos.y)

    // Images may overhang the paper, keeping at least one cell of them on it.
    val minImageSize = SizeF(gridSize.width * 2, gridSize.height * 2)
    val maxImageSize = SizeF(paperSize.width * 2, paperSize.height * 2)
    /**
     * An image's right-bottom may not sit left of or above one cell in. Its left-top may not pass
     * one cell short of the far edges.
     */
    val minImageRB = PointF(gridSize.width, gridSize.height)
    val maxImageLT = PointF(paperSize.width - gridSize.width, paperSize.height - gridSize.height)

    // How far a text's background reaches past its box, and a full-width background past the text
    // area to the paper's edges.
    val textBoxMargin: Int = (paperSize.width * Common.TEXT_BACKGROUND_MARGIN_RATIO).roundToInt()
    val textFullWidthMargin: Int = minTextPos.x.roundToInt()

    /**
     * Scales by width for x and y alike and rounds to the nearest unit. A px equal to the paper's
     * width gives VIRTUAL_PAPER_WIDTH.
     */
    fun toVirtualPos(px: Float): Int = (px * Common.VIRTUAL_PAPER_WIDTH / paperSize.width).roundToInt()

    fun toVirtualPos(px: Int): Int = toVirtualPos(px.toFloat())
}
