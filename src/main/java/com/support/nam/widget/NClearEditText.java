/*
 * Edit text that shows a clear icon at its right edge while it is focused and not empty; a tap on
 * the icon clears both the text and the error. It registers itself as its own text, touch and
 * focus listener and overrides the setters, so outside listeners are stored and called from its
 * own callbacks instead of replacing it.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.support.nam.R;

public class NClearEditText extends NEditText implements View.OnTouchListener, TextWatcher,
        View.OnFocusChangeListener {
    private Drawable mXDrawable;
    private OnTouchListener mOnTouchListener;
    private OnFocusChangeListener mOnFocusChangeListener;

    public NClearEditText(Context context) {
        super(context);
        init();
    }

    public NClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(this);
        // Calls super because the overridden setters below would only store this as the outside
        // listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        mXDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
        // The icon takes the hint text colors as its tint.
        DrawableCompat.setTintList(mXDrawable, getHintTextColors());
        // Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's current bounds.
        mXDrawable.setBounds(0, 0, mXDrawable.getIntrinsicWidth(), mXDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        // A disabled field never shows the icon.
        visible = isEnabled() && visible;
        // The visible flag also switches the touch hit area on or off in onTouch.
        mXDrawable.setVisible(visible, false);
        setCompoundDrawables(null, null, (visible) ? mXDrawable : null, null);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        mOnFocusChangeListener = f;
    }

    /**
     * called to notify you that the characters within `start` have
     *       just been replaced with new text with a length of `count`.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocused()) {
            // Only reacts while focused, so text set on an unfocused field shows no icon until
            // focus arrives.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int x = (int) motionEvent.getX();
        // The hit zone is the strip right of width minus right padding minus icon width; with a
        // width of 400, padding 20 and a 48 px icon, any x above 332 counts.
        if (mXDrawable.isVisible() && x > getWidth() - getPaddingRight() - mXDrawable.getIntrinsicWidth()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText(null);
            }
            // Every event in the zone is consumed, DOWN and MOVE included, so the outside listener
            // and the normal touch handling never see them.
            return true;
        }
        // Outside the zone, the event is consumed only if an outside listener exists and returns
        // true.
        return mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            // On focus the icon appears only if text is already present; on blur it is always
            // hidden.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, b);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
