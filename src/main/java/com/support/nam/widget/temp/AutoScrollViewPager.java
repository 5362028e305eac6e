/*
 * A ViewPager with no added behaviour; both constructors pass to the superclass, for building in
 * code or from XML.
 */
package com.support.nam.widget.temp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
