/*
 * Paints a TextView's text itself, line by line, using the built-in Layout only for line breaks,
 * so that text can be placed vertically and justified. All alignment state lives in the
 * textGravity int, which mixes standard Gravity bits with a private justify flag. horzAlignment
 * and vertAlignment decode and rewrite that int, and draw reads them to pick a baseline start and
 * either drawText or drawJustifiedText. The view's shared paint is mutated during drawing: its
 * colour, drawable state and textAlign persist between calls. applyFont, checkTextOverflow and
 * getLines let callers change the typeface, test whether the text fits, or read the wrapped lines.
 */
package com.zennolix.doy.compose.items

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zennolix.doy.R
import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.utils.FontHelper
import com.support.nam.FontUtil
import java.util.Objects

class CoreTextView(context: Context) : AppCompatTextView(context) {

    /**
     * Pairs a word with its measured pixel width so each word is measured once. Equality uses
     * Float.compareTo, so NaN equals NaN and 0f differs from -0f.
     */
    private class TokenWithWidth(val token: String,
                                 val width: Float) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as TokenWithWidth
            return width.compareTo(other.width) == 0 && token == other.token
        }

        override fun hashCode(): Int {
            return Objects.hash(token, width)
        }
    }


    /**
     * This is the only place the justify bit is kept. Reading gravity back from the base TextView
     * would lose it, which is why the alignment getters decode this field.
     */
    var textGravity = 0
        set(value) {
            field = value
            // The justify flag is not a real gravity, so strip it before passing it on.
            setGravity(value and (JUSTIFY_GRAVITY.inv()))
        }


    var horzAlignment: TextHorizontalAlignment
        get() {
            val textGravity: Int = textGravity
            // Order matters because Gravity.LEFT (0x03) and Gravity.RIGHT (0x05) both contain the
            // CENTER_HORIZONTAL bit (0x01). For example, RIGHT gives 5 and 3 = 1, so it fails the
            // LEFT test and matches RIGHT, while 1 fails LEFT and RIGHT and reaches CENTER.
            if ((textGravity and JUSTIFY_GRAVITY) == JUSTIFY_GRAVITY) return TextHorizontalAlignment.JUSTIFIED
            if ((textGravity and Gravity.LEFT) == Gravity.LEFT) return TextHorizontalAlignment.LEFT
            if ((textGravity and Gravity.RIGHT) == Gravity.RIGHT) return TextHorizontalAlignment.RIGHT
            if ((textGravity and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) return TextHorizontalAlignment.CENTER
            return TextHorizontalAlignment.LEFT
        }
        set(value) {
            val align: Int = when (value) {
                TextHorizontalAlignment.LEFT -> Gravity.LEFT
                TextHorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
                TextHorizontalAlignment.RIGHT -> Gravity.RIGHT
                TextHorizontalAlignment.JUSTIFIED -> JUSTIFY_GRAVITY
            }
            // Only the vertical bits survive, so any old horizontal value and the justify flag are
            // dropped unless JUSTIFIED is chosen. For example, LEFT|TOP (0x33) set to JUSTIFIED
            // becomes 0x2030, and the base view receives 0x30.
            textGravity = align or (textGravity and Gravity.FILL_VERTICAL)
        }

    var vertAlignment: TextVerticalAlignment
        get() {
            val textGravity: Int = textGravity
            // TOP (0x30) and BOTTOM (0x50) both include CENTER_VERTICAL (0x10), so both are tested
            // before MIDDLE.
            if ((textGravity and Gravity.TOP) == Gravity.TOP) return TextVerticalAlignment.TOP
            if ((textGravity and Gravity.BOTTOM) == Gravity.BOTTOM) return TextVerticalAlignment.BOTTOM
            if ((textGravity and Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) return TextVerticalAlignment.MIDDLE
            return TextVerticalAlignment.TOP
        }
        set(value) {
            val align: Int = when (value) {
                TextVerticalAlignment.TOP -> Gravity.TOP
                TextVerticalAlignment.BOTTOM -> Gravity.BOTTOM
                TextVerticalAlignment.MIDDLE -> Gravity.CENTER_VERTICAL
            }
            // Keeps both the justify flag and the horizontal bits, so changing the vertical
            // alignment never changes the horizontal mode.
            textGravity = align or ((textGravity and JUSTIFY_GRAVITY) or (textGravity and Gravity.FILL_HORIZONTAL))
        }

    /**
     * Stores the requested name even when the fallback typeface is applied, so it does not show
     * which typeface is on screen.
     */
    var fontName = ""
        private set

    /**
     * The resource string is set as real text rather than as a hint, so it is wrapped and painted
     * by draw like any content.
     */
    init {

        // No padding
        setPadding(0, 0, 0, 0)

        // Text hint
        setText(R.string.double_tap_to_edit)

        // Gravity
        textGravity = Gravity.LEFT or Gravity.TOP

        // LineSpacing
        setLineSpacing(0f, 1.6f)
    }

    /**
     * Looks up the postscript name, builds the file path and requires the font to be local. Only
     * when all three steps succeed is that file's typeface used. The 1.6 base multiplier matches
     * init and is adjusted per font name.
     */
    fun applyFont(fontName: String) {
        val type = FontManager.instance.findFontInfoByPostscriptName(fontName)
        if (type != null) {
            val path = FontManager.instance.makeFontFullPath(type.fileName)
            if (path != null) {
                if (FontManager.instance.isLocalFont(type.fileName, true)) {
                    val font = FontUtil.getTypeface(type.fileName, path)
                    setTypeface(font)
                    this.fontName = fontName
                    setLineSpacing(0f, FontHelper.fixLineHeightMultipleByPostscriptName(fontName, 1.6f))
                    return
                }
            }
        }
        /* Fail safe */
        val font = FontUtil.getTypeface(context, "NanumMyeongjo")
        setTypeface(font)
        this.fontName = fontName
        setLineSpacing(0f, FontHelper.fixLineHeightMultipleByPostscriptName(fontName, 1.6f))
    }

    /**
     * super.draw is not called, so every glyph on screen comes from the routines below.
     */
    override fun draw(canvas: Canvas?) {

        if (canvas == null) return

        // Drawable state
        paint.drawableState = this.drawableState
        val bounds = Rect()
        getDrawingRect(bounds)

        // Text color
        paint.color = currentTextColor

        // Leading
        val fM = paint.fontMetrics
        val ascent = FloatArray(1)
        val descent = FloatArray(1)
        val leading = FloatArray(1)

        // Uses the font's top and bottom extremes rather than its ascent and descent, so the value
        // called leading is the full line box. For example, top -30 and bottom 8 give 38.
        ascent[0] = fM.top
        descent[0] = fM.bottom
        leading[0] = descent[0] - ascent[0]

        // dtl is the extra gap the spacing multiplier adds between lines: 38 × (1.6 − 1) = 22.8.
        // The block height for 3 lines is then 38×3 + 2×22.8 = 159.6.
        val dtl = leading[0] * (layout.spacingMultiplier - 1)
        val stl = (leading[0] * layout.lineCount) + ((lineCount - 1) * dtl)

        // Vertical starting value
        val vertAlign = vertAlignment
        // Gives the top of the text block. In a view 200 px high, MIDDLE gives (200 − 159.6)/2 =
        // 20.2, and BOTTOM gives 40.4.
        var vStart = when (vertAlign) {
            TextVerticalAlignment.TOP -> {
                0f
            }

            TextVerticalAlignment.MIDDLE -> {
                (this.height - stl) / 2f
            }

            TextVerticalAlignment.BOTTOM -> {
                this.height - stl
            }
        }

        // Adding leading − descent (which equals −top) moves from the block's top edge to the
        // first baseline. In the example that is 20.2 + 30 = 50.2.
        vStart += leading[0] - descent[0]

        // Draw
        if (horzAlignment == TextHorizontalAlignment.JUSTIFIED) {
            // Baselines advance by one line box plus the extra gap, so 38 + 22.8 = 60.8 per line.
            drawJustifiedText(canvas, bounds, vStart, leading[0]+dtl)
        } else {
            drawText(canvas, bounds, vStart, leading[0] + dtl)
        }

    }

    /**
     * hStart is the anchor for the paint's textAlign. CENTER uses half of bounds.right, which is
     * the view centre while the view is not scrolled. Padding is ignored, matching the zero
     * padding set in init.
     */
    private fun drawText(canvas: Canvas,
                         bounds: Rect,
                         vStart: Float,
                         fSpace: Float)
    {
        // Horizontal starting value
        val horzAlign = horzAlignment
        var hStart = 0f

        when (horzAlign) {
            TextHorizontalAlignment.LEFT -> {
                paint.textAlign = Paint.Align.LEFT
            }

            TextHorizontalAlignment.CENTER -> {
                paint.textAlign = Paint.Align.CENTER
                hStart = bounds.right / 2f
            }

            TextHorizontalAlignment.RIGHT -> {
                paint.textAlign = Paint.Align.RIGHT
                hStart = bounds.right.toFloat()
            }

            else -> {

            }
        }

        // Foreach text line
        var lineYPos = vStart
        for (i in 0 until layout.lineCount) {

            val sIdx = layout.getLineStart(i)
            val eIdx = layout.getLineEnd(i)

            // Trailing whitespace, including the line's newline, is trimmed before drawing, so
            // right and centre alignment measure only the visible characters.
            val str = text.subSequence(sIdx, eIdx).toString()

            // Draw line
            canvas.drawText(str.trimEnd().toString(), hStart, lineYPos, paint)

            // Next y coord
            lineYPos += fSpace

        }

    }

    private fun drawJustifiedText(canvas: Canvas, bounds: Rect, vStart: Float, fSpace: Float) {

        // Reset because drawText may have left the shared paint set to CENTER or RIGHT.
        paint.textAlign = Paint.Align.LEFT

        var lineYPos = vStart
        // Whether the previous line ended a sentence
        var isEnd = true
        for (i in 0 until layout.lineCount) {
            val sIdx = layout.getLineStart(i)
            val eIdx = layout.getLineEnd(i)

            val str = text.subSequence(sIdx, eIdx).toString()

            val endOfSentence = isEndOfSentence(str)
            // Lines that end in a hard newline, and the last line, are drawn flush left. All other
            // lines are stretched to the full width.
            if (!endOfSentence && i != layout.lineCount - 1) {
                drawJustifiedLine(canvas, str.trimEnd().toString(), isEnd, lineYPos, bounds.width())
            } else {
                canvas.drawText(str.trimEnd().toString(), 0f, lineYPos, paint)
            }

            lineYPos += fSpace
            // Tells the next line whether it starts a paragraph, so drawJustifiedLine can keep
            // that line's leading indent.
            isEnd = endOfSentence
        }
    }

    // Spreads the words of a line evenly across the view width
    private fun drawJustifiedLine(canvas: Canvas,
                                  line: String,
                                  isEnd: Boolean,
                                  lineY: Float,
                                  viewWidth: Int)
    {

        if (line.isBlank()) return

        // While isEnd is true, leading whitespace is stored into the first word as an indent. For
        // example, "  ab cd" gives "  ab" and "cd". Once a visible character appears, each run of
        // whitespace only splits words, and empty buffers from repeated spaces are skipped.
        var isEnd = isEnd
        var totalWidth = 0f

        val words = mutableListOf<TokenWithWidth>()
        val stringBuffer = StringBuffer()
        for (c in line ) {

            if (Character.isSpaceChar(c) || Character.isWhitespace(c)) {
                if (isEnd) {
                    stringBuffer.append(c)
                } else {
                    val str = stringBuffer.toString()
                    if (str.isNotEmpty()) {
                        val w = paint.measureText(str)
                        words.add(TokenWithWidth(str, w))
                    }
                    stringBuffer.setLength(0)
                }


                continue
            }

            isEnd = false
            stringBuffer.append(c)
        }

        // The last word has no following space to flush it, so it is added here.
        val remainTokenWithWidth = stringBuffer.toString()
            .replace("\\s+$".toRegex(), "")

        if (remainTokenWithWidth.isNotEmpty()) {
            words.add(TokenWithWidth(remainTokenWithWidth, paint.measureText(remainTokenWithWidth)))
        }

        val wordCount = words.size  // 단어 개수

        for (i in words.indices) {
            totalWidth += words[i].width  // 전체 너비에 단어 너비 추가

        }


        // 만약 단어가 두 개 이상이면 간격 조정
        val spaceWidth = if (wordCount > 1) {
            (viewWidth - totalWidth) / (wordCount - 1)
        } else {
            0f
        }.let { if (it < 0) 0f else it }


        var posX = 0f
        for (i in words.indices) {

            canvas.drawText(words[i].token, posX, lineY, paint)
            posX += words[i].width + spaceWidth
        }

    }

    /**
     * True only when the layout line ends with '\n', that is, a hard break. An empty line returns
     * false.
     */
    private fun isEndOfSentence(str: String): Boolean {
        if (str.isNotEmpty()) {
            return str.last() == '\n'
        } else {
            return false
        }
    }

    // 텍스트 오버플로 체크 함수
    fun checkTextOverflow(): Boolean {

        // 텍스트 높이 계산
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.AT_MOST)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(
                this.height,
                View.MeasureSpec.UNSPECIFIED
            )

        // Re-measures with the current width as a limit and no height limit, so measuredHeight is
        // the height the text wants. As a side effect this overwrites the view's measured size.
        this.measure(widthSpec, heightSpec)
        val measuredHeight = this.measuredHeight

        // Adds 0.6 × textSize as a margin. For example, with textSize 40, a measured height of 280
        // becomes 304, which exceeds a height of 300, so the result is true.
        val textHeight = measuredHeight + (this.textSize * 0.6f)

        // 텍스트가 뷰의 높이보다 큰지 확인
        return height < textHeight
    }

    fun getLines(): List<String> {
        val lines = mutableListOf<String>()

        // 모든 라인의 텍스트를 읽기
        for (i in 0 until lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            // Returns the raw layout lines, with trailing spaces and newlines kept, unlike the
            // trimmed strings that are drawn.
            lines.add(text.subSequence(lineStart, lineEnd).toString())
        }

        return lines
    }

    companion object {
        const val TAG = "CoreTextView"
        const val HINT_TEXT_COLOR = Color.BLACK

        // Custom flag in textGravity marking justified text
        private const val JUSTIFY_GRAVITY = 0x2000
    }
}
