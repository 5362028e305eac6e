/*
 * Rebuilds a saved Post2 on the editor's CompPaper by scaling each stored image and text block
 * from the post's coordinate space to the current paper size and adding a matching view.
 * renderToView works out the x and y scale factors once, sets the paper's background color, and
 * then walks the images in position order. Background images go to the paper itself; all other
 * images go through drawImageItem. Text blocks are added last, in position order, through
 * drawTextItem, so every text item is added after every image item.
 */
package com.zennolix.doy.compose.render

import android.content.Context
import android.util.SizeF
import android.widget.RelativeLayout
import com.zennolix.doy.compose.items.CompImageItem
import com.zennolix.doy.compose.items.CompTextItem
import com.zennolix.doy.compose.manager.CompMetrics
import com.zennolix.doy.compose.manager.ComposeManager
import com.zennolix.doy.compose.paper.CompPaper
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.PostContent2
import com.zennolix.doy.model2.PostImage2
import com.zennolix.doy.utils.ImageHelper
import kotlin.math.roundToInt

class Renderer {

    companion object {
        const val TAG = "Renderer"

        fun renderToView(
            context: Context,
            post: Post2,
            manager: ComposeManager,
            failedImageUrls: List<String>,
            isClearImageUrl: Boolean
        ) {
            // Nothing is drawn while the manager has no paper.
            val paper = manager.paper ?: return
            val cm = manager.cm
            val paperSize = cm.paperSize

            // Example: a post 1020 wide on paper 510 wide gives ratiox 0.5, so an image 200 units
            // wide becomes 100 px.
            val ratiox = post.solveRatioX(paperSize)
            val ratioy = post.solveRatioY(paperSize)

            paper.backColor = post.bgColor

            // Images whose URL is in failedImageUrls are skipped, and sorting by position fixes
            // the order in which views are added.
            post.images
                .filter { failedImageUrls.contains(it.url).not() }
                .sortedBy { it.position }
                .forEach { pi ->
                    val isClear = isClearImageUrl && ImageHelper.isSystemImage(pi.url).not()

                    // isClear holds only when clearing was requested and ImageHelper does not
                    // treat the URL as a system image. A background image never becomes a view; it
                    // is set on the paper.
                    if (pi.background) {
                        paper.setBackgroundImage(pi.url, isClear)
                        // opacity 없는 경우는 1.0f
                        paper.backgroundImageAlpha = pi.opacity ?: 1.0f
                    } else {
                        drawImageItem(context, paper, cm, pi, ratiox, ratioy, isClear)
                    }
                }

            // Null or blank text entries are dropped, so empty text boxes create no view.
            post.contents.filter { it.text.isNullOrBlank().not() }.sortedBy { it.position }.forEach { pt ->
                drawTextItem(context, paper, cm, pt, ratiox, ratioy)
            }
        }

        /**
         * Width and height are rounded to whole pixels for the layout params, while x and y keep
         * their fractional scaled values. The view is added to the paper before setBitmap is given
         * the URL.
         */
        private fun drawImageItem(context: Context, paper: CompPaper, cm: CompMetrics, postImage: PostImage2, ratiox: Float, ratioy: Float, isClearUrl: Boolean) {
            val w = (postImage.width * ratiox).roundToInt()
            val h = (postImage.height * ratioy).roundToInt()

            val imageItem = CompImageItem(context, cm).apply {
                x = postImage.posX * ratiox
                y = postImage.posY * ratioy
                setAngle(postImage.rotate)
                layoutParams = RelativeLayout.LayoutParams(w, h)
            }

            paper.addView(imageItem)

            imageItem.setBitmap(postImage.url, isClearUrl)
        }

        private fun drawTextItem(context: Context, paper: CompPaper, cm: CompMetrics, postContent: PostContent2, ratiox: Float, ratioy: Float) {
            val w = (postContent.width * ratiox).roundToInt()
            val h = (postContent.height * ratioy).roundToInt()
            // Font size is scaled by the vertical ratio and rounded, e.g. 24 at ratioy 0.5 gives
            // 12f.
            val fontSize = (postContent.fontSize * ratioy).roundToInt().toFloat()

            val item = CompTextItem(context, cm).apply {
                x = postContent.posX * ratiox
                y = postContent.posY * ratioy
                setAngle(postContent.rotate)
                layoutParams = RelativeLayout.LayoutParams(w, h)
                text = postContent.text
                color = postContent.color
                fontName = postContent.fontName
                this.fontSize = fontSize
                bgStyle = postContent.bgStyle
                bgColor = postContent.bgColor
                textGravity = postContent.gravity
            }

            paper.addView(item)
        }

        /**
         * In basis-point mode, paper width is divided by 10000, so 1080 px paper gives 0.108 px
         * per unit. Otherwise the result is paper width over post width, with 1020 used when the
         * width is 0 so the divisor is never zero.
         */
        private fun Post2.solveRatioX(paperSize: SizeF): Float {
            return if (this.isBasisPointUnit) {
                paperSize.width / 10000F
            } else {
                // width 가 0.0 이면 기본값 사용
                val w = when {
                    this.width == 0 -> 1020f
                    else -> this.width.toFloat()
                }
                paperSize.width / w
            }
        }

        /**
         * The basis-point branch returns the same value as solveRatioX. Otherwise the result is
         * paper height over post height, with 1431 replacing a zero height.
         */
        private fun Post2.solveRatioY(paperSize: SizeF): Float {
            return if (this.isBasisPointUnit) {
                paperSize.width / 10000F
            } else {
                val h = when {
                    this.height == 0 -> 1431f
                    else -> this.height.toFloat()
                }
                paperSize.height / h
            }
        }
    }
}
