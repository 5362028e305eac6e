package com.support.nam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.support.nam.ResolutionUtils;

/**
 * A row of dots, one per page, with the dot of the current page highlighted.
 */
public class ViewPagerIndicator extends LinearLayout {
    private int mItemMargin;
    private int mAnimDuration;
    private int mOffResId;
    private int mOnResId;
    /**
     * -1 means no dot is selected.
     */
    private int mSelectedPosition = -1;

    public ViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param margin gap between two dots, on the ResolutionUtils design screen; applies to the next
     *               createDotPanel
     */
    public void setItemMargin(int margin) {
        mItemMargin = margin;
    }

    /**
     * @param duration length in ms of the fade-in of a newly selected dot
     */
    public void setAnimDuration(int duration) {
        mAnimDuration = duration;
    }

    /**
     * Replaces the dots with count new ones and selects the first.
     *
     * @param width  dot width on the ResolutionUtils design screen
     * @param height dot height on the ResolutionUtils design screen
     */
    public void createDotPanel(int count, @DrawableRes int offResId, @DrawableRes int onResId, int width, int height) {
        removeAllViews();
        mOffResId = offResId;
        mOnResId = onResId;
        // Reset so the selectDot(0) below is not ignored as the current selection.
        mSelectedPosition = -1;

        ResolutionUtils resolutionUtils = new ResolutionUtils(getContext());
        int dotWidth = resolutionUtils.convertWidth(width);
        int dotHeight = resolutionUtils.convertHeight(height);
        // The margin scales by width, like the dot width.
        int margin = resolutionUtils.convertWidth(mItemMargin);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(offResId);
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            // Only dots after the first get a left margin, so the row has no outer gap.
            if (i > 0) {
                params.leftMargin = margin;
            }
            addView(dot, params);
        }
        // With count 0 no dot is selected and mSelectedPosition stays -1.
        if (count > 0) {
            selectDot(0);
        }
    }

    /**
     * Highlights the dot at position and returns the previously selected one to normal. A position
     * without a dot is ignored.
     */
    public void selectDot(int position) {
        // An out-of-range position or the current one does nothing, so a fade in progress is not
        // restarted.
        if (position < 0 || position >= getChildCount() || position == mSelectedPosition) {
            return;
        }
        // Skips a selected index that no longer has a dot.
        if (mSelectedPosition >= 0 && mSelectedPosition < getChildCount()) {
            // Every child is an ImageView, as createDotPanel adds only those.
            ImageView previous = (ImageView) getChildAt(mSelectedPosition);
            // A fade still running on the old dot is stopped, then the dot is made fully opaque.
            previous.animate().cancel();
            previous.setAlpha(1f);
            previous.setImageResource(mOffResId);
        }
        ImageView dot = (ImageView) getChildAt(position);
        dot.setImageResource(mOnResId);
        // Starting from alpha 0 makes the newly selected dot fade in over mAnimDuration ms.
        dot.setAlpha(0f);
        dot.animate().alpha(1f).setDuration(mAnimDuration).start();
        mSelectedPosition = position;
    }
}
