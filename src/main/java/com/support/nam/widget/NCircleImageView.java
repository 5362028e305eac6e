/*
 * Clips the image to a circle in onDraw, rebuilding one reused path on every draw from the current
 * size and padding.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image clipped to the largest circle centred in its content area.
 */
public class NCircleImageView extends AppCompatImageView {
    /**
     * Kept as a field so no path is allocated per frame; it is reset before each use.
     */
    private final Path mClipPath = new Path();

    public NCircleImageView(Context context) {
        super(context);
    }

    public NCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the circle; a 200 x 100 content area gives radius 50, centred in
        // that area.
        float radius = Math.min(contentWidth, contentHeight) / 2f;

        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, Path.Direction.CW);

        // Save and restore confine the clip to the superclass drawing, so later drawing on this
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
