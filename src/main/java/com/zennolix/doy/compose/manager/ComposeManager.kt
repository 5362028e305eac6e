/*
 * ComposeManager keeps the paper view, the overlay and the selected item for the compose screen,
 * and every edit goes through it. setup must run first because it stores the paper and overlay and
 * builds cm, and cm is lateinit. Most edits act on selectedItem only when it has the matching item
 * type. Each edit updates the view, repeats geometry changes on the overlay, and calls
 * setPristine(false), which makes isDirty true. The overflow, low-resolution and image-count
 * checks work by walking the paper's children.
 */
package com.zennolix.doy.compose.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.core.view.children
import com.zennolix.doy.common.Common
import com.zennolix.doy.common.GridMode
import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment
import com.zennolix.doy.compose.gesture.ItemGestureHandler
import com.zennolix.doy.compose.items.CompFactory
import com.zennolix.doy.compose.items.CompImageItem
import com.zennolix.doy.compose.items.CompItem
import com.zennolix.doy.compose.items.CompTextItem
import com.zennolix.doy.compose.model.LowResolutionImage
import com.zennolix.doy.compose.overlay.CompOverlay
import com.zennolix.doy.compose.paper.CompPaper
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model2.BGStyle2
import com.zennolix.doy.utils.ImageHelper

// 컴포즈 모드에서 각 기능이 동작하게 한다
class ComposeManager(private val context: Context) {
  companion object {
    const val TAG = "ComposeManager"
  }

  enum class Mode {
    NONE, // 대기
    PAN, // 페이퍼가 패닝 중일 때
    ZOOM, // 페이퍼가 줌 인/아웃 중일 때,
    ITEM_MOVE, // 아이템 이동
    ITEM_RESIZE, // 아이템 사이즈 조절
  }

  var listener: ComposeManagerListener? = null
  var overlay: CompOverlay? = null

  // 페이퍼
  var paper : CompPaper? = null

  // 페이퍼 컨트롤
  var mode = Mode.NONE
    var scale = 1.0f

    /**
     * The listener is notified only when the flag actually flips, and before the flag is stored.
     * Only false is ever passed here, so postFirstChanged fires just once, on the first edit.
     */
    private fun setPristine(on: Boolean) {
        if (isPristine != on) {
            listener?.postFirstChanged()
            isPristine = on
        }
    }


    // 그리드 모드
    // NONE   : grid skip, item magnet
    // SHOW   : item magnet
    // MAGNET : grid magnet, no item magnet
    var  gridMode // gridMode 변경시 표시
                  = GridMode.NONE
                  set(value) {
                      // In all three handled modes the two magnet flags are opposites. For
                      // example, MAGNET turns grid snapping on, turns item snapping off and shows
                      // the grid. With no overlay yet, only the flags change.
                      field = value
                      when (value) {
                          GridMode.NONE -> {
                              isGridMagnet = false
                              isItemMagnet = true
                              overlay?.showGrid = false
                          }
                          GridMode.SHOW -> {
                              isGridMagnet = false
                              isItemMagnet = true
                              overlay?.showGrid = true
                          }
                          GridMode.MAGNET -> {
                              isGridMagnet = true
                              isItemMagnet = false
                              overlay?.showGrid = true
                          }
                          else -> {}
                      }

                  }


  var   isGridMagnet = false  // 그리드에 딱 맞게 이미지 도형을 그린다
  var   isItemMagnet = true // 스냅핑이 가능하다
  /**
   * Starts true and is never set back in this class, so isDirty stays true after the first edit.
   */
  private var isPristine = true // 처음 상태인가?

  var isLocked = false
    set(value) {
      field = value
      // Sends the current selection again so the overlay can redraw it with the new lock state.
      overlay?.updateSelection(selectedItem, isLocked)
    }

  var selectedItem : CompItem? = null
    set(value) {
      // Assigning the same item again is ignored, so the overlay and listener are not told twice.
      if (field != value) {
        field = value
        overlay?.updateSelection(value, isLocked)
        if (value != null) {
          when (value) {
            is CompTextItem -> {
              // Text items report their color and the display name looked up from the stored
              // PostScript font name. Other item types report only their type.
              val fontDisplay = FontManager.instance.findFontDisplayNameByPostScriptName(value.fontName)
              listener?.selectionChanged(CompItem.CompItemType.TEXT, value.color, fontDisplay)
            }
            else -> listener?.selectionChanged(value.getType(), null, null)
          }
        } else {
          // A null selection means the paper itself is selected. Its back color is reported, or
          // white when there is no paper.
          listener?.selectionChanged(CompItem.CompItemType.PAPER, paper?.backColor ?: Color.WHITE, null)
        }
      }
    }

  val isDirty: Boolean
    get() {
      return !isPristine
    }

  fun isSelected(): Boolean {
    return selectedItem != null
  }

  lateinit var cm: CompMetrics

  /**
   * This must be called before anything that reads cm, such as adding items, font sizing or the
   * low-resolution check. Reading the lateinit cm earlier throws.
   */
  fun setup(paper: CompPaper, overlay: CompOverlay, paperSize: Size) {
    this.paper = paper
    this.overlay = overlay

    cm = CompMetrics(SizeF(paperSize.width.toFloat(), paperSize.height.toFloat()))
  }

  fun clearPaper() {
      // The selection is cleared before the views are removed, so the overlay and listener switch
      // to the paper first.
      selectedItem = null
      paper?.removeAllViews()
  }/**
   * 텍스트
  @property text 텍스트 글자
  @property fontName 폰트명
  @property fontRatio 폰트 비율
  @property horzAlign 수평 정렬
  @property vertAlign 수직 정렬
  @property bgColor 백그라운드 색깔
  @property fontDisplay 폰트 이름
  */
  val text: String?
    get() = (selectedItem as? CompTextItem)?.text

  val fontName: String?
    get() = (selectedItem as? CompTextItem)?.fontName

  val horzAlignment: TextHorizontalAlignment?
    get() = (selectedItem as? CompTextItem)?.horzAlignment

  val vertAlignment: TextVerticalAlignment?
    get() = (selectedItem as? CompTextItem)?.vertAlignment

  val fontDisplayName: String?
    get() = (selectedItem as? CompTextItem)?.let { textItem ->
                FontManager.instance.findFontDisplayNameByPostScriptName(textItem.fontName)
            }

  /**
   * Only text items report an angle. Images and the paper give 0.
   */
  val angle: Int
    get() = (selectedItem as? CompTextItem)?.getAngle() ?: 0

  /** 아이템 관리   */
    // 텍스트 추가
    fun addNewText() {
        paper?.let { targetPaper ->
            val textItem: CompTextItem = CompFactory.createTextItem(context, cm)
            targetPaper.addView(textItem)

            // Selection is posted to the paper's queue, so it runs after addView has returned and
            // the new child is attached.
            targetPaper.post {
                selectedItem = textItem
            }
            setPristine(false)
        }
    }

    // 이미지 추가
    fun addNewImage(bitmap: Bitmap, url : String?) {
        paper?.let { targetPaper ->
            val imageItem: CompImageItem = CompFactory.createImageItem(context, cm, bitmap, url)
            // The image is inserted one index after the position getTopImagePosition returns.
            // Later children draw on top, so it sits directly above that child.
            targetPaper.addView(imageItem, targetPaper.getTopImagePosition() + 1)

            targetPaper.post {
                selectedItem = imageItem
            }
            setPristine(false)
        }
    }

    // 선택된 이미지 교체
    fun replaceImage(bitmap: Bitmap, url: String?) {
        (selectedItem as? CompImageItem)?.let { imageItem ->
            imageItem.setBitmap(bitmap, url)
            setPristine(false)
        }
    }

    // 아이템 지우기
    fun deleteItem() {
        // Nothing happens unless there is a paper and the selection is a View.
        paper?.let { targetPaper ->
            (selectedItem as? View)?.let { view ->
                targetPaper.removeView(view)
                selectedItem = null
                setPristine(false)
            }
        }
    }
  /** 텍스트 종류 처리*/
  // 텍스트 변경
  fun changeText(text: String) {
    (selectedItem as? CompTextItem)?.let { textItem ->
        textItem.text = text
        setPristine(false)
    }
  }

  // 텍스트 크기 변경
  fun changeTextSize(size: Float) {
      (selectedItem as? CompTextItem)?.let { textItem ->
          textItem.fontSize = size * cm.defaultFontSize
          setPristine(false)
      }
  }

  // 텍스트 크기 비율
  val fontSizeRatio: Float
      get() = (selectedItem as? CompTextItem)?.let { textItem ->
                Log.d("ComposeManager", "getFontRatio: "+textItem.fontSize+", fontRatio: "+ textItem.fontSize/cm.defaultFontSize)
                // This is the inverse of changeTextSize: 60 / 40 gives back 1.5. It is 1.0 when no
                // text is selected.
                textItem.fontSize/cm.defaultFontSize
            } ?: 1.0f

  // 텍스트 색깔 변경
  fun changeTextColor(color: Int) {
    (selectedItem as? CompTextItem)?.let { textItem ->
      textItem.color = color
      setPristine(false)
    }
  }

  val textColor: Int
    get() = (selectedItem as? CompTextItem)?.color ?: Color.BLACK

  // 텍스트 백그라운드 색깔 변경
    fun changeBgColor(color: Int) {
        // A text selection changes the text background. No selection changes the paper color. An
        // image selection changes nothing, and nothing happens at all without a paper.
        paper?.let { targetPaper ->
            when (val item = selectedItem) {
                is CompTextItem -> {
                    item.bgColor = color
                    setPristine(false)
                } // text 백그라운드 색 변경
                null -> {
                    targetPaper.backColor = color
                    setPristine(false)
                } // 페이퍼 색 변경
                else -> {}
            }
        }
    }

    // 텍스트 백그라운드 색 가져오기
    val bgColor: Int
        get() = paper?.let { targetPaper ->
                    when (val item = selectedItem) {
                        is CompTextItem ->
                            item.bgColor
                        // Mirrors the cases of changeBgColor. An image selection or a missing
                        // paper reads as white.
                        null ->
                            targetPaper.backColor
                        else ->
                            Color.WHITE
                    }
                } ?: Color.WHITE


  // 배경 이미지
  // 배경 이미지 변경
    fun changeBgImage(bitmap: Bitmap?, url : String?) {
        paper?.let { targetPaper ->
            targetPaper.setBackgroundImage(bitmap, url)
            setPristine(false)
        }
    }

    // 배경 이미지의 알파 값을 설정한다
    fun changeBgImageAlpha(alpha: Float) {
        paper?.let { targetPaper ->
            targetPaper.backgroundImageAlpha = alpha
            setPristine(false)
        }
    }

    // 배경 이미지의 알파값을 가져온다
    val bgImageAlpha: Float
        get() = paper?.backgroundImageAlpha ?: 1.0f

    /**
     * Switching to FULLWIDTH resets the rotation to 0 on both the item and the overlay. rotate
     * does the reverse by leaving FULLWIDTH when given a non-zero angle.
     */
    fun changeBgStyle(bgStyle: BGStyle2) {
        (selectedItem as? CompTextItem)?.let { textItem ->
            // 텍스트가 FULLWIDTH 스타일이 되면 회전 각도를 0도로 한다.
            if (bgStyle == BGStyle2.FULLWIDTH) {
                textItem.rotate(0)
                overlay?.rotateSelection(0)
            }

            textItem.bgStyle = bgStyle
            setPristine(false)
        }
    }


    // 폰트 변경
    fun changeFont(fontName: String) {
        (selectedItem as? CompTextItem)?.let { textItem ->
            textItem.fontName = fontName
            setPristine(false)
        }
    }

    // 수평 정렬 변경
    fun changeHorzAlignment(horzAlign: TextHorizontalAlignment) {
        (selectedItem as? CompTextItem)?.let { textItem ->
            textItem.horzAlignment = horzAlign
            setPristine(false)
        }
    }

    // 수직 정렬 변경
    fun changeVertAlignment(vertAlign: TextVerticalAlignment) {
        (selectedItem as? CompTextItem)?.let { textItem ->
            textItem.vertAlignment = vertAlign
            setPristine(false)
        }
    }

    // 텍스트 / 이미지 높이 순서 조절
    fun goUp() {
        // Swaps with the next child, but only when it has the same item type. After removeViewAt,
        // that neighbour shifts to idx, so re-adding at idx + 1 places the item after it. For
        // example, an item at index 2 with a match at 3 ends up at 3, drawn above it.
        val item = selectedItem ?: return
        val idx = indexOfSelected()
        paper?.let { targetPaper ->
            val bellowItem = targetPaper.itemOfIndex(idx + 1)
            if (bellowItem != null && item.getType() == bellowItem.getType()) {
                targetPaper.removeViewAt(idx)
                targetPaper.addView(item as? View, idx + 1)

                setPristine(false)
            }
        }
    }

    /**
     * Mirror of goUp. After removal, inserting at idx - 1 puts the item before its former
     * neighbour, so it draws one step lower.
     */
    fun goDown() {
        val item = selectedItem ?: return
        val idx = indexOfSelected()
        paper?.let { targetPaper ->
            val aboveItem = targetPaper.itemOfIndex(idx - 1)
            if (aboveItem != null && item.getType() == aboveItem.getType()) {
                targetPaper.removeViewAt(idx)
                targetPaper.addView(item as? View, idx - 1)

                setPristine(false)
            }
        }
    }

    // 높이 순서 조절 가능 여부
    fun canGoUp(): Boolean {
        // Checks the same index and type condition as goUp without changing anything. canGoDown
        // matches goDown in the same way.
        val item = selectedItem ?: return false
        return paper?.let { targetPaper ->
            val aboveItem = targetPaper.itemOfIndex(indexOfSelected() + 1)
            aboveItem != null && item.getType() == aboveItem.getType()
        } ?: false
    }

    fun canGoDown(): Boolean {
        val item = selectedItem ?: return false
        return paper?.let { targetPaper ->
            val bellowItem = targetPaper.itemOfIndex(indexOfSelected() - 1)
            bellowItem != null && item.getType() == bellowItem.getType()
        } ?: false
    }

    /**
    @method move 이동 후 가이드 라인 업데이트
    @method resize 리사이즈
    */

    fun move(x: Float, y: Float, info: ItemGestureHandler.StickyInfo? = null) {
        (selectedItem as? CompItem)?.let { item ->
            item.move(x, y)
            // The overlay moves by the same coordinates so the selection frame follows the item.
            // Guide lines are redrawn from the StickyInfo, and the null that clearGuideLine passes
            // clears them.
            overlay?.moveSelection(x, y)
            overlay?.updateGuideLine(info)
            setPristine(false)
        }
    }



    fun resize(
            x: Float,
            y: Float,
            width: Float,
            height: Float
    ) {
        (selectedItem as? CompItem)?.let { item ->
            item.resize(x, y, width, height)
            // The overlay frame takes the same bounds as the item so the two stay aligned.
            overlay?.resizeSelection(x, y, width, height)
            setPristine(false)
        }
    }

    // 회전
    fun rotate(angle: Int) {
        (selectedItem as? CompItem)?.let { item ->

            // 텍스트가 Fullwidth 모드일 경우
            (item as? CompTextItem)?.let { textItem ->
                if (angle != 0 && textItem.bgStyle == BGStyle2.FULLWIDTH) {
                    // A non-zero angle takes full-width text out of FULLWIDTH into FIT before
                    // rotating. Both branches rotate the item and the overlay alike.
                    textItem.bgStyle = BGStyle2.FIT
                }
                item.rotate(angle)
                overlay?.rotateSelection(angle)
            } ?: run {
                item.rotate(angle)
                overlay?.rotateSelection(angle)
            }
            setPristine(false)
        }
    }

    /**
     * Returns -1 when there is no paper.
     */
    private fun indexOfSelected(): Int = paper?.indexOfItem(selectedItem) ?: -1

    // 선택된 아이템의 height / width 비율을 반환
    fun getSelectedItemWidthHeightRatio(): Float {
        val item = selectedItem ?: return 1.0f
        // Despite the method name, this returns height over width. For example, an item 200 high
        // and 100 wide gives 2.0. No selection gives 1.0, and a zero width gives a float infinity
        // or NaN rather than an exception.
        return item.getItemHeight() / item.getItemWidth()
    }

    // 가이드 라인 지운다
    fun clearGuideLine() {
        overlay?.updateGuideLine(null)
    }


    fun checkTextOverflow(): String? {

        // Finds the first text child whose own overflow check is true.
        val item = paper?.let { targetPaper ->
            targetPaper.children
                .filterIsInstance<CompTextItem>()
                .firstOrNull { it.checkTextOverflow() }
        }
        if (item != null){
            // The text is shortened to 12 characters plus "...". For example, a 20-character text
            // returns its first 12 characters followed by the dots.
            val text: String = if (item.text.length > 12) {
                item.text.substring(0,12) + "..."
            } else {
                item.text
            }
            return text
        }
        return null
    }


    /**
    @method getLowResolutionImages
    저해상도 이미지 검사
    */
    fun getLowResolutionImages(): List<LowResolutionImage> {
        val loImageList = mutableListOf<LowResolutionImage>()

        paper?.let { targetPaper ->
            targetPaper.children.filterIsInstance<CompImageItem>().forEach { imageItem ->
                val bitmap = imageItem.bitmap
                // Because && binds tighter than ||, this skips items with a system-image url and
                // also any item with no bitmap.
                if (imageItem.url != null && ImageHelper.isSystemImage(imageItem.url!!) || bitmap == null) {
                    // 시스템 이미지는 이 루틴을 타지 않는다
                    return@forEach
                }

                // The recommended pixel size is the item's share of the paper applied to
                // Common.b6HasTrim300dpiPixelSize. For example, an item 500 wide on a 1000-wide
                // paper with a constant width of 1500 needs 750 pixels.
                val recommendedWidth = Common.b6HasTrim300dpiPixelSize.width * imageItem.getItemWidth()
                val recommendedWidthRatio = recommendedWidth / cm.paperSize.width
                val recommendedHeight = Common.b6HasTrim300dpiPixelSize.height * imageItem.getItemHeight()
                val recommendedHeightRatio = recommendedHeight / cm.paperSize.height

                val recommendedSize = SizeF(recommendedWidthRatio, recommendedHeightRatio)

                Log.d(TAG, "아이템 크기: (${imageItem.getItemWidth()} x ${imageItem.getItemHeight()})")
                Log.d(TAG, "권장 사이즈: (${recommendedSize.width} x ${recommendedSize.height})")
                Log.d(TAG, "이미지 크기: (${bitmap.width} x ${bitmap.height})")

                // 이미지 크기가 권장 사이즈의 80% 미만이면 저해상도로 본다
                if (bitmap.width < (recommendedSize.width * 0.8f) ||
                    bitmap.height < (recommendedSize.height * 0.8f)
                ) {
                    // An image counts as low resolution when either side is under 80% of the
                    // recommended size. With 750 recommended, the limit is 600, so a 580-wide
                    // bitmap is listed. It is stored as a 100x100 unfiltered thumbnail together
                    // with its recommended size.
                    val loImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false)
                    loImageList.add(LowResolutionImage(
                        loImage, recommendedSize))
                }
            }
        }
        return loImageList
    }


    // 배경 이미지가 있는지 여부
    val hasBgImage : Boolean
        get() = paper?.getHasImage() ?: false


    /**
     * The background image counts as one image, added to the number of image items on the paper.
     */
    val imageCount : Int
        get() {
            var total : Int = 0
            if (this.hasBgImage) {
                total += 1
            }
            paper?.let { targetPaper ->
                val imageItems = targetPaper.children.filterIsInstance<CompImageItem>()
                total += imageItems.count()
            }
            return total
        }

}
