/*
 * LinearLayout whose height is capped: every measure pass replaces the parent's height spec with
 * an AT_MOST limit of maxHeight, converted through ResolutionUtils.convertHeight. Only the
 * two-argument constructor reads the limit from XML. The others leave it at 0 until setMaxHeightDp
 * is called.
 */
package com.support.nam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.support.nam.R;
import com.support.nam.ResolutionUtils;

public class NMaxLinearLayout extends LinearLayout {

    private ResolutionUtils mResolutionUtils;
    /**
     * This is the unconverted limit; it is converted again on every measure pass.
     */
    private int maxHeight;

    /**
     * NMaxLinearLayout 지원하지 않습니다.
     * @param context
     */
    public NMaxLinearLayout(Context context) {
        super(context);
        mResolutionUtils = new ResolutionUtils(context);
    }


    /**
     * xml을 통한 NMaxLinearLayout사용 지원합니다.
     * @param context
     * @param attrs
     */
    public NMaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResolutionUtils = new ResolutionUtils(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NMaxLinearLayout,
                0, 0);

        try {
            // The attribute defaults to 0 when absent. Recycling in finally releases the
            // TypedArray even if reading throws.
            maxHeight = a.getInteger(R.styleable.NMaxLinearLayout_maxHeightSks, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * NMaxLinearLayout 지원하지 않습니다.
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public NMaxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResolutionUtils = new ResolutionUtils(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height mode and size are discarded, so even an EXACTLY height from the
        // parent becomes this AT_MOST cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mResolutionUtils.convertHeight(maxHeight), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int maxHeight){
        this.maxHeight = maxHeight;
        // invalidate only schedules a redraw; the new cap is read at the next measure pass.
        invalidate();
    }
}
