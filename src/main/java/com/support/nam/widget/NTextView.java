/*
 * Text view on BaseTextView that adds a marquee mode, a justified drawing mode, and a vertical
 * mode that puts each character on its own line. It also adds setText overloads that colour, and
 * optionally resize, the first match of a word, and it blocks text action modes for one
 * manufacturer at API level 23. In justified mode onDraw draws line by line from the current
 * Layout. mLineY is the shared baseline that onDraw advances and drawJustifiedText reads;
 * otherwise drawing is left to the parent. Vertical mode keeps the text it replaced in
 * mOriginalText so clearVerticalText can restore it.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;

import com.support.nam.Nlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NTextView extends BaseTextView {

    public static final String TWO_CHINESE_BLANK = "  ";

    private static final String TAG = Nlog.makeTag(NTextView.class);

    /**
     * When true the view reports itself as focused and ignores focus loss, so a marquee keeps
     * running without real focus.
     */
    private boolean mIsMarquee;
    private boolean mIsVerticalText;


    /**
     * Set by setJustify; switches onDraw to the custom line drawing.
     */
    private boolean mIsJustify;
    /**
     * When false, onDraw ignores the vertical part of gravity and starts the first line below the
     * top padding.
     */
    private boolean mIsVGravity;


    private float mLineY;  //要画的某行文字的左下角y坐标
    private int mViewWidth;  //自定义view的宽
    private int mViewHeight; //自定义view的高

    /**
     * Holds the text given to setVerticalText before newlines were inserted; it is null until that
     * method stores one.
     */
    private String mOriginalText;

    public NTextView(Context context) {
        // This constructor skips init, so action modes are never blocked for views built through
        // it.
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public NTextView(Context context, boolean enableDynamicBoldFont) {
        super(context, enableDynamicBoldFont);
        init();
    }

    public NTextView(Context context, String namKey) {
        super(context, namKey);
        init();
    }

    public NTextView(Context context, String namKey, String overrideMethodName) {
        super(context, namKey, overrideMethodName);
        init();
    }

    /**
     * xml을 통한 NTextView사용 지원합니다.
     *
     * @param context
     * @param attrs
     */
    public NTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setMarquee(boolean isMarquee) {
        mIsMarquee = isMarquee;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (mIsMarquee) {
            // Only focus gain reaches super; dropping the loss keeps TextView from stopping the
            // marquee.
            if (focused)
                super.onFocusChanged(focused, direction, previouslyFocusedRect);
        } else
            super.onFocusChanged(focused, direction, previouslyFocusedRect);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mIsMarquee) {
            // Window focus follows the same rule: only a gain is passed on in marquee mode.
            if (hasWindowFocus)
                super.onWindowFocusChanged(hasWindowFocus);
        } else
            super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    public boolean isFocused() {
        // TextView consults isFocused when deciding to run a marquee, so returning true lets it
        // scroll as if focused.
        if (mIsMarquee)
            return true;
        return super.isFocused();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsJustify) {
            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            // drawableState is copied so that state-dependent paint matches the view's current
            // state when drawing by hand.
            paint.drawableState = getDrawableState();

            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();

            String text = getText().toString();

            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();

            int textVGravity = 0;
            if (mIsVGravity) {
                // Only the vertical bits of gravity are kept. With mIsVGravity false this stays 0
                // and falls through to the top-padding branch.
                textVGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            }

            Layout textLayout = getLayout();
            // Without a Layout there are no line offsets to draw from, so nothing is drawn this
            // frame.
            if (textLayout == null) {
                return;
            }

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            float spacingMultiplier = textLayout.getSpacingMultiplier();
            Nlog.d(TAG,"spacingMultiplier : " + spacingMultiplier);
            // This is the step between lines in pixels. For ascent -30 and descent 8 the text
            // height is 38; with multiplier 1.0 and add 0, each line sits 38 px below the last.
            int lineSpacing = (int) (textHeight * spacingMultiplier + textLayout.getSpacingAdd());

            // mLineY is a baseline, so it starts one text size down. With TOP gravity, text size
            // 36 and top padding 10, the first baseline is 46.
            mLineY = getTextSize();
            if (textVGravity == Gravity.TOP) {
                mLineY += paddingTop;
            } else if (textVGravity == Gravity.CENTER_VERTICAL) {
                // Centres the block of lines: with view height 200, 3 lines and a step of 38, this
                // adds 100 - 57 = 43 to the text size.
                mLineY += (mViewHeight / 2 - (textLayout.getLineCount() * lineSpacing) / 2);
            } else if (textVGravity == Gravity.BOTTOM) {
                // Places the block at the bottom by subtracting the height of all lines from the
                // view height.
                mLineY += (mViewHeight - (textLayout.getLineCount() * lineSpacing) + paddingBottom);
            } else {
                mLineY += paddingTop;
            }

            // True for the first line and after any line ending in '\n', so drawJustifiedText
            // keeps that line's leading whitespace.
            boolean bParagraphStart = true;


            for (int i = 0; i < textLayout.getLineCount(); i++) {
                //获得每一行的开始字符的位置
                int lineStartIndex = textLayout.getLineStart(i);

                //获得每一行结束字符的位置
                int lineEndIndex = textLayout.getLineEnd(i);

                Nlog.d(TAG, "line start : " + lineStartIndex);
                Nlog.d(TAG, "line end : " + lineEndIndex);


                //获得每一行文字的宽度
                float width = StaticLayout.getDesiredWidth(text, lineStartIndex, lineEndIndex, getPaint());

                try {
                    //截取每一行的文字
                    String line = text.substring(lineStartIndex, lineEndIndex);

                    //当每一行满足scale时，调用drawJustifiedText() 进行每一行的绘制
                    if (needScale(line) && i < textLayout.getLineCount() - 1) {
                        // Lines ending in '\n' and the last line are drawn unjustified at the left
                        // padding, as paragraph ends are in justified text.
                        drawJustifiedText(canvas, line, bParagraphStart);
                    } else {
                        canvas.drawText(line, paddingLeft, mLineY, paint);
                    }

                    // Decides whether the next line starts a paragraph.
                    bParagraphStart = (!line.isEmpty() && line.charAt(line.length() - 1) == '\n') ? true : false;

                } catch (StringIndexOutOfBoundsException e) {
                    // A line whose Layout offsets don't fit the string is skipped. mLineY still
                    // advances below, so later lines keep their positions.
                    e.printStackTrace();
                }
                mLineY += lineSpacing;
            }


        } else {
            // The edit-mode check is only in this branch; justified views still run their own
            // drawing in the editor.
            if (isInEditMode()) {
                return;
            }
            super.onDraw(canvas);
        }
    }

    /**
     * 복사/붙여넣기를 막기 위해 null액션 모드콜백 설정
     * Samsung 6.0버전에 대해 세팅
     */
    private boolean shouldBlockCopyPaste;

    private void init() {
        // Only this manufacturer at API level 23 turns the block on. Long click is disabled so
        // that a long press does not start a selection.
        if (Build.MANUFACTURER.toLowerCase().equals("samsung")) {
            if (Build.VERSION.SDK_INT == 23) {
                shouldBlockCopyPaste = true;
                this.setLongClickable(false);
            }
        }
    }

    @Override
    public android.view.ActionMode startActionMode(ActionMode.Callback callback) {
        if (shouldBlockCopyPaste) {
            // Returning null means no action mode starts, so the copy and paste toolbar never
            // appears.
            return null;
        } else
            return super.startActionMode(callback);
    }

    @Override
    public android.view.ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (shouldBlockCopyPaste) {
            // The typed overload gets the same block.
            return null;
        } else
            return super.startActionMode(callback, type);
    }

    public void setVerticalText(String destText) {
        // The flag is set before the empty check, so it becomes true even when blank input leaves
        // the text unchanged.
        mIsVerticalText = true;

        // Text that is empty or consists only of spaces is ignored.
        if (TextUtils.isEmpty(destText) || TextUtils.isEmpty(destText.replace(" ", "")))
            return;

        mOriginalText = destText;

        StringBuffer sb = new StringBuffer();
        int length = destText.length();
        // Each character is followed by a newline, so "abc" becomes "a\nb\nc\n", one character per
        // line.
        for (int i = 0; i < length; i++) {
            sb.append(destText.charAt(i));
            sb.append("\n");
        }

        setText(sb.toString());
    }

    public void clearVerticalText() {
        mIsVerticalText = false;
        // Restores what setVerticalText stored, which is null if it never stored anything.
        setText(mOriginalText);
    }

    public String getOriginalText() {
        return mOriginalText;
    }

    public boolean isVerticalText() {
        return mIsVerticalText;
    }

    public void changeVerticalText() {
        // Toggles between the two modes; going vertical uses the text currently shown.
        if (mIsVerticalText) {
            clearVerticalText();
        } else
            setVerticalText(getText().toString());
    }

    @Override
    public void setBold(boolean isBold) {
        super.setBold(isBold);
    }

    public void setText(final String all, final String byTheWord, int color) {
        // Empty text leaves the current text as it is.
        if (TextUtils.isEmpty(all)) {
            return;
        }

        if (TextUtils.isEmpty(byTheWord)) {
            // With no word to highlight, the whole text is set plain.
            super.setText(all);
            return;
        }

        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(all);
            // Only the first occurrence is coloured: for "Hello world" and "world" the span covers
            // 6 to 11.
            int start = all.indexOf(byTheWord);
            ForegroundColorSpan greenForeground = new ForegroundColorSpan(color);
            builder.setSpan(greenForeground, start, start + byTheWord.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(builder);

        } catch (IndexOutOfBoundsException e) {
            // A missing word gives start -1, which setSpan rejects with IndexOutOfBoundsException,
            // so the plain text is set instead.
            e.printStackTrace();
            super.setText(all);
        }
    }

    public void setText(final String all, final String byTheWord, int color, int size) {
        if (TextUtils.isEmpty(all)) {
            return;
        }

        if (TextUtils.isEmpty(byTheWord)) {
            super.setText(all);
            return;
        }

        // A size of 0 or below sets the text plain, so the colour is dropped as well.
        if (size <= 0) {
            super.setText(all);
            return;
        }

        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(all);
            int start = all.indexOf(byTheWord);
            ForegroundColorSpan greenForeground = new ForegroundColorSpan(color);
            builder.setSpan(greenForeground, start, start + byTheWord.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The one-argument AbsoluteSizeSpan takes its size in pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(sizeSpan, start, start + byTheWord.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(builder);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            super.setText(all);
        }
    }

    /**
     * 첫行인 경우 두글자 띄우면서 그려주는 메소드
     *
     * @param canvas
     * @param startY
     * @param line
     * @param textSize
     */
    private void drawScaledText(Canvas canvas, int startY, String line, float textSize) {
        // Drawing starts at the left padding on mLineY, and each part drawn moves x right by its
        // width.
        float x = getPaddingLeft();
        //如果该行是当前段落前的几行，段首空两字符
        if (isFirstLineOfParagraph(startY, line)) {
            // The two leading spaces of a paragraph's first line are drawn as they are and removed
            // from the line, so the letter spacing below applies only to the rest.
            String blanks = "  ";
            canvas.drawText(blanks, x, mLineY, getPaint());
            x += StaticLayout.getDesiredWidth(blanks, getPaint());

            //去掉每一行开始的空字符
            line = line.substring(2);
        }

        // Gaps are counted after the first trim but before the ideographic-space trim below.
        int gapCount = line.length() - 1;

        //如果截取完空字符后，该行开头还是存在2个空字符，删除前两个空字符
        if (line.length() > 2) {
            // Two leading ideographic spaces (U+3000) are drawn without spacing as an indent and
            // then removed.
            if (line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
                String temp = line.substring(0, 2);
                float tempWidth = StaticLayout.getDesiredWidth(temp, getPaint());
                canvas.drawText(temp, x, mLineY, getPaint());
                x += tempWidth;
                line = line.substring(2);
            }
        }

        //计算两个字符之间缝隙的宽度
        float d = (mViewWidth - textSize - (getPaddingLeft() + getPaddingRight())) / gapCount;
        // The width left after one text size and the padding is split into gapCount equal gaps.
        // Each character is drawn, then x moves by its width plus one gap.
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, mLineY, getPaint());
            x += cw + d;
        }
    }

    /**
     * Splits the line into space-separated words and spreads the spare width evenly between them,
     * so the first word starts at the left padding and the last ends at the right padding.
     */
    private void drawJustifiedText(Canvas canvas, String line, boolean bParagraphStart) {
        // Blank lines draw nothing.
        if(line == null || line.trim().isEmpty()) {
            return;
        }

        ArrayList<TokenWithWidth> tokensWithWidth = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        // While this is true, whitespace is kept in the token being built, so a paragraph's
        // leading indent stays attached to its first word.
        boolean isPrevChar = bParagraphStart;

        for(int i = 0 ; i < line.length() ; i++) {
            char ch = line.charAt(i);
            if(Character.isSpaceChar(ch) || Character.isWhitespace(ch)) {
                // After the first word, whitespace ends the current token. A run of spaces yields
                // empty tokens, which are skipped, so only words remain.
                if(isPrevChar) {
                    sb.append(ch);
                } else {
                    String token = sb.toString();
                    if(!token.isEmpty()) {
                        float taken = getPaint().measureText(token);
                        TokenWithWidth tw = new TokenWithWidth(token, taken);
                        tokensWithWidth.add(tw);
                    }
                    sb.setLength(0);
                }
            } else {
                sb.append(ch);
                isPrevChar = false;
            }
        }

        // Trailing whitespace, such as a final '\n', is stripped from the last token before it is
        // measured.
        String lastToken = sb.toString().replaceAll("\\s+$", "");
        if(!lastToken.isEmpty()) {
            TokenWithWidth tw = new TokenWithWidth(lastToken, getPaint().measureText(lastToken));
            tokensWithWidth.add(tw);
        }

        int tokenCount = tokensWithWidth.size();
        float width = 0;
        for(int i = 0 ; i < tokensWithWidth.size() ; i++) {
            width += tokensWithWidth.get(i).getWidth();
        }

        // This is the spare width shared between tokens. For view width 300, paddings of 10, and 3
        // tokens 220 wide in total, each gap is (280 - 220) / 2 = 30 px.
        float gap = tokenCount > 1 ? (mViewWidth - getPaddingLeft() - getPaddingRight() - width)/(tokenCount - 1) : 0;
        // Tokens wider than the space get no gap instead of a negative one. A single token also
        // gets 0 and sits at the left padding.
        gap = gap < 0 ? 0 : gap;

        // Starts at the left padding, and the gap uses the width inside the padding.
        float x = getPaddingLeft();
        for(int i = 0 ; i < tokensWithWidth.size() ; i++) {
            canvas.drawText(tokensWithWidth.get(i).getToken(), x, mLineY, getPaint());
            x += tokensWithWidth.get(i).getWidth();
            x += gap;
        }
    }

    /**
     * line이 두 칸 공백으로 시작하면 true, 아니면 false를 return
     *
     * @param location
     * @param line
     * @return
     */
    private boolean isFirstLineOfParagraph(int location, String line) {
        // True only for lines of at least four characters that begin with two ASCII spaces.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * 每一行都要进行scale，除了每段落的结尾行
     *
     * @param line
     * @return
     */
    private boolean needScale(String line) {
        if (line == null || line.length() == 0) {
            return false;
        } else {
            // An empty line is not scaled; any other line is scaled unless it ends with '\n'.
            return line.charAt(line.length() - 1) != '\n';
        }
    }

    public boolean isJustify() {
        return mIsJustify;
    }

    public void setJustify(boolean isJustify) {
        // This overload defaults to honouring vertical gravity.
        setJustify(isJustify, true);
    }

    public void setJustify(boolean isJustify, boolean isVerticalGravity) {
        mIsJustify = isJustify;
        mIsVGravity = isVerticalGravity;

        // A redraw applies the new mode; line breaks come from the existing Layout.
        invalidate();
    }

    public int getLineTextMaxWidth() {

        String allText = getText().toString();
        if(TextUtils.isEmpty(allText)) {
            return 0;
        }

        // Splitting on '\n' drops trailing empty pieces, so text made only of newlines yields no
        // lines and returns 0.
        String[] lines = allText.split("\n") ;
        if (lines.length == 0) {
            return 0;
        }

        Rect bounds = new Rect();
        int validTextMaxWidth = 0;
        for(int i = 0; i < lines.length; i++) {
            // getTextBounds gives the ink bounds of the glyphs, which can be narrower than the
            // advance width that measureText reports.
            getPaint().getTextBounds(lines[i], 0, lines[i].length(), bounds);
            if(validTextMaxWidth < bounds.width()) {
                validTextMaxWidth = bounds.width();
            }
        }

        return validTextMaxWidth;
    }

    public List<String> getLines() {
        ArrayList<String> lines = new ArrayList<>();
        // getLineCount is 0 while there is no Layout, so getLayout below is reached only once one
        // exists.
        int lineCount = getLineCount();
        for(int i = 0 ; i < lineCount ; i++) {
            int start = getLayout().getLineStart(i);
            int end = getLayout().getLineEnd(i);
            // Each entry keeps its trailing newline or spaces exactly where the Layout broke the
            // line.
            lines.add(getText().subSequence(start, end).toString());
        }

        return lines;
    }

    /**
     * Pairs a word with its measured width, so drawJustifiedText measures each word once for both
     * the gap sum and the drawing.
     */
    private class TokenWithWidth {
        private String token;
        private float width;

        public TokenWithWidth(String token, float width) {
            this.token = token;
            this.width = width;
        }

        public String getToken() {
            return token;
        }

        public float getWidth() {
            return width;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TokenWithWidth that = (TokenWithWidth) o;
            // Equality is by value on both fields; Float.compare treats NaN as equal to itself,
            // unlike ==.
            return Float.compare(that.width, width) == 0 &&
                    Objects.equals(token, that.token);
        }

        @Override
        public int hashCode() {
            return Objects.hash(token, width);
        }
    }
}
