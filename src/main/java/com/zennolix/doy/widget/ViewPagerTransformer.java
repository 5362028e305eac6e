/*
 * Animates ViewPager pages in one of five styles fixed at construction. FLOW rotates pages around
 * the Y axis, DEPTH shrinks and fades the page right of center, and ZOOM scales and fades pages
 * near the center. SLIDE_OVER shrinks and fades the page left of center, and PARALLAX shifts one
 * child view inside each page. transformPage computes alpha, scale and translation, then applies
 * them together after the switch.
 */
package com.zennolix.doy.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerTransformer implements ViewPager.PageTransformer {

    private final TransformType mTransformType;
    /**
     * View id moved by the PARALLAX style; 0 turns that style into a no-op.
     */
    private final int mParallaxId;
    private static final float MIN_SCALE_DEPTH = 0.75f;
    private static final float MIN_SCALE_ZOOM = .85f;
    private static final float SCALE_FACTOR_SLIDE = .85f;
    private static final float MIN_ALPHA_SLIDE = 0.35f;
    private static final float MIN_ALPHA_ZOOM = 0.5f;

    public enum TransformType
    {
        FLOW, DEPTH, ZOOM, SLIDE_OVER, PARALLAX
    }

    public ViewPagerTransformer(TransformType transformType, int parallaxId) {
        mTransformType = transformType;
        mParallaxId = parallaxId;
    }

    public void transformPage(View view, float position) {

        float alpha = 1, scale = 1, translationX = 0;

        switch (mTransformType)
        {
            case FLOW:
                // A page at position 1 is rotated -30 degrees. Returning here skips the common
                // alpha, scale and translation assignments below.
                view.setRotationY(position * -30f);
                return;
            case SLIDE_OVER:
                if (position < 0 && position > -1) {
                    // Example at position -0.5: scale = 0.85 + 0.5 × 0.15 = 0.925, alpha =
                    // max(0.35, 0.5) = 0.5, and translationX = 0.5 × width.
                    scale = SCALE_FACTOR_SLIDE + (Math.abs(Math.abs(position) - 1) * (1.0f - SCALE_FACTOR_SLIDE));
                    alpha = Math.max(MIN_ALPHA_SLIDE, 1 - Math.abs(position));

                    final float pageWidth = -view.getWidth();
                    final float translation = pageWidth * position;
                    translationX = translation > pageWidth ? translation : 0;
                } else {
                    scale = 1;
                    alpha = 1;
                }
                break;
            case DEPTH:
                if (position > 0 && position < 1) {
                    // Example at position 0.25: scale = 0.75 + 0.75 × 0.25 = 0.9375, translationX
                    // = -0.25 × width, alpha = 0.75.
                    scale = MIN_SCALE_DEPTH + (1 - Math.abs(position)) * (1.0f - MIN_SCALE_DEPTH);

                    final float pageWidth = view.getWidth();
                    translationX = pageWidth * -position;

                    alpha = 1 - position;
                } else {
                    scale = 1;
                    alpha = 1;
                }
                break;
            case ZOOM:
                if (position < -1 || position > 1) {
                    scale = 1;
                    alpha = 1;
                } else {
                    // Scale stops at 0.85 once |position| reaches 0.15. At 0.1, scale is 0.9 and
                    // alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.667.
                    scale = Math.max(MIN_SCALE_ZOOM, 1 - Math.abs(position));
                    final float vertical = view.getHeight() * (1 - scale) / 2;
                    final float horizontal = view.getWidth() * (1 - scale) / 2;

                    // Pulls a shrunken page toward the center by half the width lost, minus a
                    // quarter of the height lost.
                    if (position < 0)
                        translationX = (horizontal - vertical / 2);
                    else
                        translationX = (-horizontal + vertical / 2);

                    // Fade the page relative to its scale (between MIN_ALPHA_ZOOM and 1)
                    alpha = MIN_ALPHA_ZOOM +
                            (scale - MIN_SCALE_ZOOM) / (1 - MIN_SCALE_ZOOM) * (1 - MIN_ALPHA_ZOOM);
                }
                break;
            case PARALLAX:
                if (mParallaxId == 0) return;
                int pageWidth = view.getWidth();
                if (position < -1) {
                    view.setAlpha(1);
                } else if (position <= 1) {
                    // pageWidth / 2 is integer division. At width 1080 and position 0.5, the child
                    // shifts -270 px, while the page itself gets the defaults applied below.
                    view.findViewById(mParallaxId).setTranslationX(-position * (pageWidth / 2));
                } else {
                    view.setAlpha(1);
                }
                break;

        }

        // Every style that breaks out of the switch reaches here, so values left at their defaults
        // reset transforms from earlier calls.
        view.setAlpha(alpha);
        view.setTranslationX(translationX);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
