/*
 * Briefly shows blue guide lines, vertical, horizontal or both, either at given positions or
 * through the view's center, and clears them after 600 ms. Each show method sets its flag and
 * position and then calls delayReset, which redraws at once and starts an RxJava timer. The timer
 * waits on the io scheduler and calls resetLine on the main thread. The single isCenter flag
 * covers both lines, so the latest call decides whether every visible line is drawn centered or at
 * its stored position.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolix.doy.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 短暫顯示的參考線 View
 */
public class GuideLineView extends View {
    private final int defaultLineColor = R.color.blue;
    private final int defaultLineWidth = 2;

    private Paint guideLineVPaint = new Paint();
    private Paint guideLineHPaint = new Paint();

    /**
     * Visibility flags and positions, read by onDraw and cleared together by resetLine.
     */
    private boolean isVerticalLine;
    private float verticalPosX;
    private boolean isHorizontalLine;
    private float horizontalPosY;
    private boolean isCenter;

    public GuideLineView(Context context) {
        super(context);
        init();
    }

    public GuideLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        guideLineVPaint.setColor(getResources().getColor(defaultLineColor));
        guideLineVPaint.setStrokeWidth(defaultLineWidth);
        guideLineHPaint.setColor(getResources().getColor(defaultLineColor));
        guideLineHPaint.setStrokeWidth(defaultLineWidth);
    }

    /**
     * Leaves a horizontal line that is already shown in place, so both can be visible at once; it
     * also clears isCenter for that line.
     */
    public void showVerticalLine(float posX) {
        verticalPosX = posX;
        isVerticalLine = true;
        isCenter = false;
        delayReset(600);
    }

    public void showHorizontalLine(float posY) {
        horizontalPosY = posY;
        isHorizontalLine = true;
        isCenter = false;
        delayReset(600);
    }

    /**
     * Keeps the stored positions; they are used again after a later non-center call.
     */
    public void showCenterVerticalLine() {
        isVerticalLine = true;
        isCenter = true;
        delayReset(600);
    }

    public void showCenterHorizontalLine() {
        isHorizontalLine = true;
        isCenter = true;
        delayReset(600);
    }

    public void resetLine() {
        isVerticalLine = false;
        isHorizontalLine = false;
        isCenter = false;
        invalidate();
    }

    /**
     * Each call starts its own timer, and resetLine clears every line no matter which timer fires.
     */
    private void delayReset(long delay) {
        invalidate();
        //delay
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sec -> {
                    // Delivered on the main thread, where invalidate must be called.
                    resetLine();
                });
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        //畫在中間或自訂位置
        if (isCenter) {
            drawCenter(canvas, width, height);
        } else {
            drawDivide(canvas, width, height);
        }
    }

    /**
     * 畫中心點線
     */
    private void drawCenter(Canvas canvas, int width, int height) {
        //直線
        if (isVerticalLine) {
            // Integer division, so an odd width rounds the center down.
            float startX = width / 2;
            float startY = 0;
            float stopX = startX;
            float stopY = height;
            canvas.drawLine(startX, startY, stopX, stopY, guideLineVPaint);
        }
        //橫線
        if (isHorizontalLine) {
            float startX = 0;
            float startY = height / 2;
            float stopX = width;
            float stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, guideLineHPaint);
        }
    }

    /**
     * 畫自訂位置的參考線
     */
    private void drawDivide(Canvas canvas, int width, int height) {
        //直線
        if (isVerticalLine) {
            float startX = verticalPosX;
            float startY = 0;
            float stopX = startX;
            float stopY = height;
            canvas.drawLine(startX, startY, stopX, stopY, guideLineVPaint);
        }
        //橫線
        if (isHorizontalLine) {
            float startX = 0;
            float startY = horizontalPosY;
            float stopX = width;
            float stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, guideLineHPaint);
        }
    }
}
