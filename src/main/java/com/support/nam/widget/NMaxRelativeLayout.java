/*
 * RelativeLayout whose height is capped: each measure pass swaps the parent's height spec for an
 * AT_MOST limit of maxHeight, converted through ResolutionUtils.convertHeight. Only the
 * two-argument constructor reads the limit from XML, defaulting to 820. The other constructors
 * leave it at 0 until setMaxHeightDp is called.
 */
package com.support.nam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.support.nam.R;
import com.support.nam.ResolutionUtils;

public class NMaxRelativeLayout extends RelativeLayout {

    private ResolutionUtils mResolutionUtils;
    /**
     * This is the unconverted limit, converted again on every measure pass.
     */
    private int maxHeight;

    /**
     * NMaxRelativeLayout 지원하지 않습니다.
     * @param context
     */
    public NMaxRelativeLayout(Context context) {
        super(context);
        mResolutionUtils = new ResolutionUtils(context);
    }


    /**
     * xml을 통한 NMaxRelativeLayout사용 지원합니다.
     * @param context
     * @param attrs
     */
    public NMaxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResolutionUtils = new ResolutionUtils(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NMaxRelativeLayout,
                0, 0);

        try {
            // Without the attribute the limit is 820 before conversion. Recycling in finally
            // releases the TypedArray even if reading throws.
            maxHeight = a.getInteger(R.styleable.NMaxRelativeLayout_maxRelativeHeight, 820);
        } finally {
            a.recycle();
        }
    }

    /**
     * NMaxRelativeLayout 지원하지 않습니다.
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public NMaxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResolutionUtils = new ResolutionUtils(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height mode and size are dropped, so an EXACTLY height from the parent also
        // becomes this AT_MOST cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mResolutionUtils.convertHeight(maxHeight), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int maxHeight){
        this.maxHeight = maxHeight;
        // This only redraws; the new cap is read at the next measure pass.
        invalidate();
    }
}
