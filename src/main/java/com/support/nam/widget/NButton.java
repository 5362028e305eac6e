/*
 * An AppCompatButton adding no behaviour; its constructors pass straight to the superclass, so it
 * can be built in code or inflated from XML.
 */
package com.support.nam.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NButton extends AppCompatButton {

    public NButton(Context context) {
        super(context);
    }

    public NButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
