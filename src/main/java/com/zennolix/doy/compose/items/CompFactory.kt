/*
 * Builds text and image items with a default size and position taken from the metrics passed in.
 * createTextItem places text near the upper left of the paper and sizes it from the grid.
 * createImageItem first scales the bitmap to fit inside the paper minus a border and applies a
 * minimum size. It then centres the item on the paper and hands it the bitmap, so the layout
 * params are set before the item is used.
 */
package com.zennolix.doy.compose.items

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.SizeF
import android.widget.RelativeLayout
import com.zennolix.doy.compose.manager.CompMetrics
import kotlin.math.roundToInt

class CompFactory {
    companion object {
        const val TAG = "CompFactory"

        fun createTextItem(context: Context, cm: CompMetrics): CompTextItem {
            val item = CompTextItem(context, cm)

            // 글자 크기를 설정한다.
            item.fontSize = cm.defaultFontSize

            // 글자 위치를 설정한다.(위, 가로)
            item.x = cm.paperSize.width / 4f
            item.y = cm.paperSize.height / 6f

            // 글자 가로, 세로 크기를 설정한다.
            val pageWidth = cm.gridSize.width * 10
            // The text box is ten grid cells wide and two tall; a 30 by 40 cell gives 300 by 80,
            // rounded to whole pixels for the layout params.
            val pageHeight = cm.gridSize.height * 2
            item.layoutParams = RelativeLayout.LayoutParams(pageWidth.roundToInt(), pageHeight.roundToInt())

            Log.d(TAG, "추가한 글의 폰트 크기: ${cm.defaultFontSize}, ${item.fontSize}");
            return item
        }

        fun createImageItem(context: Context, cm: CompMetrics, bitmap: Bitmap, url: String?) : CompImageItem {
            // 이미지를 가장 적합한 크기로 계산한다.
            var scaledWidth:Float = bitmap.width.toFloat()
            var scaledHeight:Float = bitmap.height.toFloat()
            // The border is a sixteenth of the paper width per side, and the same width-based
            // border is taken from the height; paper of 800 by 1200 gives a bound of 700 by 1100.
            val paperBound = SizeF(cm.paperSize.width - cm.paperSize.width/16f*2, cm.paperSize.height- cm.paperSize.width/16f*2) // 용지 테두리 크기의 2배를 빼준다.

            // Width is fitted first, keeping the aspect ratio, and the height check then uses the
            // already scaled height; for example, 1400 by 700 fitted into 700 by 1100 becomes 700
            // by 350.
            if (bitmap.width > paperBound.width) {
                scaledWidth = paperBound.width
                scaledHeight = bitmap.height * scaledWidth / bitmap.width
            }

            if (scaledHeight > paperBound.height) {
                scaledHeight = paperBound.height
                scaledWidth = bitmap.width * scaledHeight / bitmap.height
            }

            // The minimums are compared with the original bitmap size, not the scaled one, and
            // each axis is raised on its own, so the aspect ratio is not kept here.
            if (bitmap.width < cm.minImageSize.width) {
                scaledWidth = cm.minImageSize.width
            }

            if (bitmap.height < cm.minImageSize.height) {
                scaledHeight = cm.minImageSize.height
            }

            // 중앙에 놓일 수 있도록 이미지 위치 계산을 한다.
            val item = CompImageItem(context, cm)
            item.setAngle(0)
            item.layoutParams = RelativeLayout.LayoutParams(scaledWidth.roundToInt(), scaledHeight.roundToInt())
            // Centring uses the final scaled size; with paper of 800 by 1200 and an image of 700
            // by 350, the item sits at (50, 425).
            item.x = (cm.paperSize.width - scaledWidth)/2f
            item.y = (cm.paperSize.height - scaledHeight)/2f
            item.setBitmap(bitmap, url)
            return item
        }
    }
}
