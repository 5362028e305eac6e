/*
 * Overlays two stroked guide rectangles on a RelativeLayout: a safe-area box inset by fixed
 * fractions of the view's size, and a trimming box inset by a fraction of its width. onLayout
 * recomputes every rectangle from the current size. onDraw paints only after showGuideLine() has
 * been called and a layout pass has produced the rectangles. Paddings set in init or through
 * setWarningPadding feed the getters and two further rectangles built in onLayout.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennolix.doy.R;
import com.support.nam.ScreenUtils;

// 안전 영역과 재단선 가이드 라인을 그리는 뷰
public class WarningGuideViewEx extends RelativeLayout {

    private Context mContext;
    private Paint mDefaultPaint, mWarningPaint, mSafePaint, mTrimmingPaint;
    private Rect mDefaultRectangle, mWarningRectangle;
    private RectF mSafeRect, mTrimmingRect;

    /**
     * Paddings in pixels for the default rectangle; all start at 12 dp.
     */
    private int mDefaultLeftPadding, mDefaultRightPadding, mDefaultTopPadding, mDefaultBottomPadding;
    /**
     * Inset of the warning rectangle, also returned by getCuttingPadding; only init assigns it.
     */
    private int mWarningPadding;

    private boolean mIsShowGuide;

    public WarningGuideViewEx(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WarningGuideViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WarningGuideViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // All five paddings start at the same 12 dp, converted to pixels for the screen density.
        mDefaultLeftPadding = mDefaultTopPadding = mDefaultRightPadding = mDefaultBottomPadding = ScreenUtils.convertDpToPx(mContext, 12.0f);
        mWarningPadding = mDefaultLeftPadding;

        mWarningPaint = new Paint();
        mWarningPaint.setColor(ContextCompat.getColor(mContext, R.color.red_transparent30));
        mWarningPaint.setStyle(Paint.Style.STROKE);
        mWarningPaint.setStrokeWidth(3.0f);
        mWarningRectangle = new Rect(0, 0, 0, 0);


        mSafePaint = new Paint();
        mSafePaint.setColor(ContextCompat.getColor(mContext, R.color.line_blue));
        mSafePaint.setStyle(Paint.Style.STROKE);
        mSafePaint.setStrokeWidth(3.0f);

        mTrimmingPaint = new Paint();
        mTrimmingPaint.setColor(ContextCompat.getColor(mContext, R.color.line_red));
        mTrimmingPaint.setStyle(Paint.Style.STROKE);
        mTrimmingPaint.setStrokeWidth(3.0f);

        // ViewGroups skip onDraw by default; without this the guides would never be painted.
        setWillNotDraw(false);
    }

    /**
     * Replaces the four default paddings but not mWarningPadding, so getCuttingPadding keeps
     * returning the same value. It also creates mDefaultPaint, which init does not. The new values
     * reach mDefaultRectangle only at the next onLayout.
     */
    public void setWarningPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.mDefaultLeftPadding = leftPadding;
        this.mDefaultTopPadding = topPadding;
        this.mDefaultRightPadding = rightPadding;
        this.mDefaultBottomPadding = bottomPadding;

        mDefaultPaint = new Paint();
        mDefaultPaint.setColor(ContextCompat.getColor(mContext, R.color.blue_transparent30));
        mDefaultPaint.setStyle(Paint.Style.STROKE);
        mDefaultPaint.setStrokeWidth(2.0f);
        mDefaultRectangle = new Rect(0, 0, 0, 0);

        setWillNotDraw(false);
    }

    public int getCuttingPadding() {
        return mWarningPadding;
    }

    /**
     * Returns the left padding only; the right padding can differ after setWarningPadding.
     */
    public int getGuideSidePadding() {
        return mDefaultLeftPadding;
    }

    public int getGuideTopPadding() {
        return mDefaultTopPadding;
    }

    public int getGuideBottomPadding() {
        return mDefaultBottomPadding;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rectangles are rebuilt from getWidth and getHeight on every layout, so they follow size
        // changes.
        super.onLayout(changed, l, t, r, b);
        mDefaultRectangle = new Rect(
                mDefaultLeftPadding,
                mDefaultTopPadding,
                getWidth() - mDefaultRightPadding,
                getHeight() - mDefaultBottomPadding);

        mWarningRectangle = new Rect(
                mWarningPadding,
                mWarningPadding,
                getWidth() - mWarningPadding,
                getHeight() - mWarningPadding);

        // The safe area is inset 3/20 of the width on each side and 3/28 of the height at top and
        // bottom. For a 1340 × 1876 view that gives left 201, top 201, right 1139, bottom 1675.
        mSafeRect = new RectF(
                getWidth() * 3.0f / 20.0f,
                getHeight() * 3.0f / 28.0f,
                getWidth() * 17.0f / 20.0f,
                getHeight() * 25.0f / 28.0f);

        // Every side is inset by 3/134 of the width, top and bottom included. For width 1340 that
        // is 30 px, giving 30, 30, 1310 and height - 30.
        mTrimmingRect = new RectF(
                getWidth() * 3.0f / 134.0f,
                getWidth() * 3.0f / 134.0f,
                getWidth() - getWidth() * 3.0f / 134.0f,
                getHeight() - getWidth() * 3.0f / 134.0f);
    }

    /**
     * Takes effect on the draw pass that invalidate() requests.
     */
    public void showGuideLine() {
        mIsShowGuide = true;
        this.invalidate();
    }

    /**
     * Hides the guide lines and requests a redraw.
     */
    public void hideGuideLine() {
        mIsShowGuide = false;
        this.invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Before the first layout both RectF fields are still null, so nothing is drawn then. Only
        // the safe and trimming boxes are painted.
        if (mIsShowGuide && mSafeRect != null && mTrimmingRect != null
                && mSafePaint != null && mTrimmingPaint != null) {
            canvas.drawRect(mSafeRect, mSafePaint);
            canvas.drawRect(mTrimmingRect, mTrimmingPaint);
        }


    }
}
