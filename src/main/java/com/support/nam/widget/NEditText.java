/*
 * Edit text that can draw justified text itself: when setJustify(true) is set, onDraw skips the
 * normal drawing and paints each layout line by hand, spreading characters across the full view
 * width. The last line and lines ending in a newline are drawn as they are. It also offers a
 * setText that colors the first match of a substring, and can stop the text-selection action mode
 * through the shouldBlockCopyPaste flag.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;

import com.support.nam.Nlog;

public class NEditText extends BaseEditText {
	/**
	 * Two spaces treated as a paragraph indent by drawScaledText.
	 */
	public static final String TWO_CHINESE_BLANK = "  ";
	private static final String TAG = Nlog.makeTag(NEditText.class);
	private Context mContext;

	// This view's width in pixels.
	private int mViewWidth;

	// This view's height in pixels.
	private int mViewHeight;

	// The vertical position of the next line to draw.
	private int mLineY;


	private boolean mIsJustify;


	/**
	 * When true, both startActionMode overloads return null, so no selection or copy-paste menu
	 * appears.
	 */
	private boolean shouldBlockCopyPaste;

	public NEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public NEditText(Context context, String name) {
		super(context, name);
		mContext = context;
		init();
	}

	public NEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public NEditText(Context context) {
		super(context);
		mContext = context;
		init();
		if (isInEditMode()) {
			// prevent exception of android studio
		}
	}

	private void init() {
		Nlog.d(TAG, "model : " + Build.MANUFACTURER);
		if (android.os.Build.MANUFACTURER.toLowerCase().equals("samsung")) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Justified path; the standard drawing is skipped entirely.
		if (this.mIsJustify) {
			// Get the current text's paint object.
			TextPaint paint = getPaint();

			// Update the paint color to match the text view.
			paint.setColor(getCurrentTextColor());
			paint.drawableState = getDrawableState();

			// Store the size of the view into which the text is placed.
			mViewWidth = getMeasuredWidth();
			mViewHeight = getMeasuredHeight();

			String txtViewStringWithNewLines = getText().toString();

			int gravity = getGravity();
			// Keeps only the vertical bits, so horizontal gravity does not affect the comparisons
			// below.
			gravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
			Layout layout = getLayout();
			// The layout is null before the first layout pass, and then nothing is drawn.
			if (layout == null)
				return;
			Paint.FontMetrics fm = paint.getFontMetrics();

			// Height from the font metrics; an ascent of -30 and a descent of 8 give 38.
			int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);

			float lineSpacingMultiplier = layout.getSpacingMultiplier();
			Nlog.d(TAG, "spacingMultiplier : " + lineSpacingMultiplier);

			// The compound assignment truncates, so 38 times 1.2 becomes 45.
			lineHeight *= lineSpacingMultiplier;

			if (gravity == Gravity.TOP) {
				// The first baseline is set one text size down from the top.
				mLineY = 0;
				mLineY += getTextSize(); //  for one line
			} else if (gravity == Gravity.CENTER_VERTICAL) {
				// Centers a block sized as line count times text size, plus 8; a height of 200
				// with 3 lines at 40 gives 100 - 60 + 8 = 48.
				mLineY = (int) ((mViewHeight / 2) - ((layout.getLineCount() * getTextSize()) / 2f)) +
						8;
			} else if (gravity == Gravity.BOTTOM) {
				// Bottom gravity puts the block one block height above the bottom edge.
				mLineY = (int) (mViewHeight - (layout.getLineCount() * getTextSize()) + 0);
			} else {
				mLineY = 0;
				mLineY += getTextSize(); //  for one line
			}

			// Draw the text, line by line.
			for (int lineIndex = 0; lineIndex < layout.getLineCount(); lineIndex++) {
				int start = layout.getLineStart(lineIndex);
				int end = layout.getLineEnd(lineIndex);

				// The line's natural width; drawScaledText spreads the leftover width between
				// characters.
				float widthOfLine = StaticLayout.getDesiredWidth(txtViewStringWithNewLines, start, end,
						this.getPaint());

				try {
					// Layout offsets beyond the text make substring throw; the exception is caught
					// so the remaining lines still draw.
					String line = txtViewStringWithNewLines.substring(start, end);

					// break lines.
					if (needScale(line) && lineIndex < layout.getLineCount() - 1) {
						// Only lines that are not last and do not end in a newline are stretched;
						// the others are drawn at x = 0.
						drawScaledText(canvas, start, line, widthOfLine);
					} else {
						canvas.drawText(line, 0, mLineY, paint);
					}
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}

				// Move the Y coordinate down in preparation for the next line of text.
				mLineY += lineHeight;
			}
		} else {
			if (isInEditMode()) {
				return;
			}

			super.onDraw(canvas);
		}
	}


	/**
	 * highLight text
	 *
	 * @param text
	 * @param highLightText
	 * @param color
	 */
	public void setText(String text, String highLightText, int color) {
		// Empty text returns without changing what is shown.
		if (TextUtils.isEmpty(text)) {
			return;
		}

		if (TextUtils.isEmpty(highLightText)) {
			super.setText(text);
			return;
		}

		try {
			SpannableStringBuilder span = new SpannableStringBuilder(text);
			// Only the first match is colored; if there is no match, indexOf gives -1, setSpan
			// throws IndexOutOfBoundsException, and the plain text is shown instead.
			int indexStart = text.indexOf(highLightText);
			int indexEnd = indexStart + highLightText.length();
			span.setSpan(new ForegroundColorSpan(color), indexStart, indexEnd, Spanned
					.SPAN_EXCLUSIVE_EXCLUSIVE);
			super.setText(span);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			super.setText(text);
		}

	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		ActionMode mode = null;
		if (shouldBlockCopyPaste) {
			return mode;
		}

		try {
			Nlog.d(TAG, "startActionMode");
			// Exceptions from the platform are printed and null is returned.
			mode = super.startActionMode(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mode;
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback, int type) {
		ActionMode mode = null;
		if (shouldBlockCopyPaste) {
			return mode;
		}

		try {
			Nlog.d(TAG, "startActionMode");
			mode = super.startActionMode(callback, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mode;
	}

	private void drawScaledText(Canvas canvas, int textIndex, String line, float lineWidth) {
		float x = 0;

		// First line of a paragraph: draw the indent first.
		if (isFirstLineOfParagraph(textIndex, line)) {
			// The indent is drawn at x = 0, and the rest of the line starts after its measured
			// width.
			canvas.drawText(TWO_CHINESE_BLANK, 0, mLineY, getPaint());
			float twoCharOffset = StaticLayout.getDesiredWidth(TWO_CHINESE_BLANK, getPaint());

			x = twoCharOffset;
			line = line.substring(2);
		}

		// Compute width of the space characters.
		int textLength = line.length();
		// Leftover width per gap: a 300 px view, a 260 px line and 5 characters give 40 / 4 = 10
		// px after each character.
		float spacesWidth = ((float) mViewWidth - lineWidth) / (textLength - 1);

		// Two leading characters with code 12288 are drawn together as one unit before the spaced
		// characters.
		if (line.length() > 2 && line.charAt(0) == 12288 && line.charAt(1) == 12288) {
			String firstLetter = line.substring(0, 2);
			float firstLetterWidth = StaticLayout.getDesiredWidth(firstLetter, getPaint());
			canvas.drawText(firstLetter, x, mLineY, getPaint());
			x += firstLetterWidth;

			line = line.substring(2);
		}

		for (int i = 0; i < line.length(); i++) {
			String c = String.valueOf(line.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, x, mLineY, getPaint());
			// Each character advances by its own width plus the gap, so the last character ends
			// near the right edge.
			x += cw + spacesWidth;
		}
	}

	private boolean isFirstLineOfParagraph(int textIndex, String line) {
		// Needs more than three characters with two leading ASCII spaces.
		return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
	}

	private boolean needScale(String line) {
		// Null or empty lines and lines ending in a newline are not stretched.
		return line != null && line.length() != 0 &&
				line.charAt(line.length() - 1) != '\n';
	}

	public void setJustify(boolean isJustify) {
		mIsJustify = isJustify;
		// Invalidates so the next onDraw takes the chosen path.
		invalidate();
	}

	public boolean isJustify() {
		return this.mIsJustify;
	}
}
