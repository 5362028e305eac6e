/*
 * Text view with a clear icon fixed at its right edge; a tap on the icon is reported through
 * IClearClick instead of clearing any text. It installs itself as its own touch listener and
 * stores an outside listener passed to setOnTouchListener, which it calls for touches outside the
 * icon.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class NClearTextView extends AppCompatTextView implements View.OnTouchListener {
    public interface IClearClick {
        void onClearClick(View view);
    }

    private Drawable mXDrawable;
    private OnTouchListener mOnTouchListener;
    private IClearClick mClearClickListener;

    public NClearTextView(Context context) {
        super(context);
        init();
    }

    public NClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the callback that receives taps on the icon.
     */
    public void setClickClickListener(IClearClick listener) {
        mClearClickListener = listener;
    }

    private void init() {
        super.setOnTouchListener(this);

        // Uses the platform delete icon, tinted with the hint colors.
        mXDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete));
        DrawableCompat.setTintList(mXDrawable, getHintTextColors());
        mXDrawable.setBounds(0, 0, mXDrawable.getIntrinsicWidth(), mXDrawable.getIntrinsicHeight());
        // Shown from the start; nothing in this class hides it again.
        setClearIconVisible(true);
    }

    private void setClearIconVisible(boolean visible) {
        mXDrawable.setVisible(visible, false);
        setCompoundDrawables(null, null, (visible) ? mXDrawable : null, null);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int x = (int) motionEvent.getX();
        // Same hit test as the edit text: x past width minus right padding minus the icon's width.
        if (mXDrawable.isVisible() && x > getWidth() - getPaddingRight() - mXDrawable.getIntrinsicWidth()) {
            // Fires only on ACTION_UP; without a listener the event is still consumed.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && mClearClickListener != null) {
                mClearClickListener.onClearClick(this);
            }

            return true;
        }
        // Touches outside the icon go to the outside listener, if there is one.
        return mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent);
    }
}
