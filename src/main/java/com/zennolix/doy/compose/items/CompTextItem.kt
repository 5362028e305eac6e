/*
 * Shows one text box in the composition preview as a RelativeLayout holding two background views
 * and a CoreTextView. The text, font, color and alignment properties pass straight through to the
 * text view. bgStyle picks which background is visible, and bgColor paints both of them. Position,
 * size and rotation from CompItem map onto this view's own x, y, layoutParams and rotation. The
 * init block adds fullWidthView, then backView, then textView, so the text is drawn on top.
 */
package com.zennolix.doy.compose.items

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment
import com.zennolix.doy.compose.manager.CompMetrics
import com.zennolix.doy.model2.BGStyle2
import kotlin.math.roundToInt

/**
 * Comp 미리보기 화면에서 Text item 을 담당하는 클래스
 */
class CompTextItem(context: Context, cm: CompMetrics) : RelativeLayout(context), CompItem {

    companion object {
        const val TAG = "CompTextBox"

        const val DEFAULT_TEXT_COLOR = Color.BLACK
        const val DEFAULT_BACK_COLOR = Color.TRANSPARENT
    }

    // Child
    private val textView: CoreTextView by lazy {
        // Created lazily on its first use in init; the size is given in pixels from
        // cm.defaultFontSize, not in sp.
        CoreTextView(context).apply {
            setTextColor(DEFAULT_TEXT_COLOR)
            applyFont("NanumMyeongjo")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, cm.defaultFontSize)
        }
    }

    private val backView: View by lazy {
        View(context).apply {
            setBackgroundColor(DEFAULT_BACK_COLOR)
            // Stays hidden until bgStyle becomes FIT.
            visibility = View.INVISIBLE
            isClickable = false
        }
    }

    private val fullWidthView: View by lazy {
        View(context).apply {
            setBackgroundColor(DEFAULT_BACK_COLOR)
            // Shown only when bgStyle is FULLWIDTH.
            visibility = View.INVISIBLE
            isClickable = false
        }
    }

    // Text 가 수정되지 않은 상태인지를 나타낸다.
    private var isInitialText = true
    /**
     * Stays true until the text setter runs or setInitialText(false) is called.
     */
    fun isInitialText(): Boolean = isInitialText
    fun setInitialText(isInitialText: Boolean) {
        this.isInitialText = isInitialText
    }

    /**
     * While isInitialText is true this reads as "" whatever the text view holds; assigning any
     * value, even "", clears the flag.
     */
    var text: String
        get() = if(isInitialText) "" else textView.text.toString()
        set(value) {
            textView.text = value
            isInitialText = false
        }

    // Text 폰트 이름
    var fontName: String
        get() = textView.fontName
        set(value) { textView.applyFont(value) }

    // Text 폰트 사이즈 (px 단위)
    var fontSize: Float
        get() = textView.textSize
        set(value) { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value) }

    // Text 색깔
    var color: Int
        get() = textView.currentTextColor
        set(value) { textView.setTextColor(value) }

    // Text 배경 스타일
    var bgStyle = BGStyle2.NONE
        set(value) {
            field = value

            // FULLWIDTH first resets rotation to 0 through setAngle, and other styles keep the
            // current angle; any other BGStyle2 value leaves both backgrounds as they were.
            when (value) {
                BGStyle2.NONE -> {
                    backView.visibility = View.INVISIBLE
                    fullWidthView.visibility = View.INVISIBLE
                }
                BGStyle2.FIT -> {
                    backView.visibility = View.VISIBLE
                    fullWidthView.visibility = View.INVISIBLE
                }
                BGStyle2.FULLWIDTH -> {
                    setAngle(0)
                    backView.visibility = View.INVISIBLE
                    fullWidthView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

    // Text 배경 색깔
    var bgColor = DEFAULT_BACK_COLOR
        set(value) {
            field = value
            // Both backgrounds always share one color, and only visibility tells them apart.
            backView.setBackgroundColor(value)
            fullWidthView.setBackgroundColor(value)
        }

    var textGravity: Int
        get() = textView.textGravity
        set(value) { textView.textGravity = value }

    // 텍스트 수평 정렬
    var horzAlignment: TextHorizontalAlignment
        get() = textView.horzAlignment
        set(value) { textView.horzAlignment = value }

    // 텍스트 수직 정렬
    var vertAlignment: TextVerticalAlignment
        get() = textView.vertAlignment
        set(value) { textView.vertAlignment = value }

    // 텍스트가 TextBox 영역을 넘어가는지 검사.
    fun checkTextOverflow(): Boolean {
        return textView.checkTextOverflow()
    }

    // 텍스트를 한 줄 단위로 나눈다.
    fun getLines(): List<String> {
        return textView.getLines()
    }

    //---------------------------------------------------------------------------------------------
    // CompItem interface
    //---------------------------------------------------------------------------------------------

    override fun getType(): CompItem.CompItemType = CompItem.CompItemType.TEXT

    /**
     * View.x is left plus translationX, so setting it moves the item by changing its translation.
     */
    override fun getPosX(): Float = x
    override fun setPosX(value: Float) { x = value }

    override fun getPosY(): Float = y
    override fun setPosY(value: Float) { y = value }

    override fun getItemWidth(): Float = width.toFloat()
    /**
     * Rounds to the nearest pixel, for example 120.6 becomes 121, and needs layoutParams to be set
     * already.
     */
    override fun setItemWidth(value: Float) { layoutParams.width = value.roundToInt(); requestLayout() }

    override fun getItemHeight(): Float = height.toFloat()
    override fun setItemHeight(value: Float) { layoutParams.height = value.roundToInt(); requestLayout() }

    /**
     * The float rotation is truncated, for example 45.9 gives 45.
     */
    override fun getAngle(): Int = rotation.toInt()
    override fun setAngle(value: Int) { rotation = value.toFloat() }

    override fun getCenter(): PointF {
        // Uses the laid-out width and height, so before the first layout the center equals (x, y).
        return PointF(x + width / 2f, y + height / 2f)
    }

    //---------------------------------------------------------------------------------------------
    // Init
    //---------------------------------------------------------------------------------------------
    init {
        fullWidthView.setBackgroundColor(bgColor)
        // Negative margins let this view reach textFullWidthMargin past the left and right edges
        // and textBoxMargin past the top and bottom.
        fullWidthView.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(
                -cm.textFullWidthMargin,
                -cm.textBoxMargin,
                -cm.textFullWidthMargin,
                -cm.textBoxMargin
            )
        }
        addView(fullWidthView)

        backView.setBackgroundColor(bgColor)
        // backView reaches textBoxMargin past every edge.
        backView.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(
                -cm.textBoxMargin,
                -cm.textBoxMargin,
                -cm.textBoxMargin,
                -cm.textBoxMargin
            )
        }
        addView(backView)

        // Added last so it draws above both backgrounds and fills the item.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Read from cm once, after init has run, because Kotlin initializes members in declaration
     * order.
     */
    private val gripSize: SizeF = cm.gripSize

    override fun getGripSize(): SizeF = gripSize
}
