/*
 * Draws a fixed reference grid: 21 thin gray vertical lines and 29 horizontal ones that split the
 * view evenly, edges included, with a thicker red cross through the center drawn on top. Each
 * onDraw recomputes the line positions and stores them in two lists that the getters return. The
 * lists stay empty until the first draw and are refilled on every redraw.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolix.doy.R;

import java.util.ArrayList;
import java.util.List;

public class GridLineView extends View {
    //靠中間的線
    private final int defaultCenterLineColor = R.color.red_transparent30;
    private final int defaultCenterLineWidth = 2;
    private Paint centerLine;

    //等比分割線
    private final int defaultDivideLineColor = R.color.gray_transparent30;
    private final int defaultDivideLineWidth = 1;
    /**
     * Number of equal columns the width is cut into, giving 21 vertical lines.
     */
    private final float horizontalDivide = 20;  //水平分隔線
    /**
     * Number of equal rows the height is cut into, giving 29 horizontal lines.
     */
    private final float verticalDivide = 28;    //垂直分隔幔線
    private Paint divideLine;

    private List<Float> mGridLinePosXList; //直格線X座標位置清單
    private List<Float> mGridLinePosYList; //橫格線Y座標位置清單

    public GridLineView(Context context) {
        super(context);
        centerLine = new Paint();
        divideLine = new Paint();
        init();
    }

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerLine = new Paint();
        divideLine = new Paint();
        init();
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerLine = new Paint();
        divideLine = new Paint();
        init();
    }

    private void init() {
        centerLine.setColor(getResources().getColor(R.color.red_transparent30));
        centerLine.setStrokeWidth(defaultCenterLineWidth);
        divideLine.setColor(getResources().getColor(R.color.gray_transparent30));
        divideLine.setStrokeWidth(defaultDivideLineWidth);

        mGridLinePosXList = new ArrayList<>();
        mGridLinePosYList = new ArrayList<>();
    }

    /**
     * Returns the live list, which is empty before the first draw and replaced in place on each
     * draw.
     */
    public List<Float> getGridLinePosXList() {
        return mGridLinePosXList;
    }

    public List<Float> getGridLinePosYList() {
        return mGridLinePosYList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        //分隔線
        drawDivide(canvas, width, height);
        //中心線
        drawCenter(canvas, width, height);
    }

    /**
     * 畫棋盤中心點線
     */
    private void drawCenter(Canvas canvas, int width, int height) {
        //直線
        float startX = width / 2;
        canvas.drawLine(startX, 0, startX, height, centerLine);
        //橫線
        float startY = height / 2;
        canvas.drawLine(0, startY, width, startY, centerLine);
    }

    /**
     * 畫棋盤分隔線
     */
    private void drawDivide(Canvas canvas, int width, int height) {
        float startX, startY, stopX, stopY;

        // Row height from the height and column width from the width, e.g. a 1000 by 1400 canvas
        // gives 50 px for both.
        float horizaontalValue = height / verticalDivide;
        float verticalValue = width / horizontalDivide;
        //直線 從左到右
        mGridLinePosXList.clear();
        for (int i = 0; i < (horizontalDivide + 1); i++) {
            startX = i * verticalValue;
            startY = 0;
            stopX = startX;
            stopY = height;
            mGridLinePosXList.add(startX);
            canvas.drawLine(startX, startY, stopX, stopY, divideLine);
        }
        //橫線 從上到下
        mGridLinePosYList.clear();
        // Runs 29 times, from y 0 down to y equal to the height.
        for (int i = 0; i < (verticalDivide + 1); i++) {
            startX = 0;
            startY = i * horizaontalValue;
            stopX = width;
            stopY = startY;
            mGridLinePosYList.add(startY);
            canvas.drawLine(startX, startY, stopX, stopY, divideLine);
        }
    }
}
