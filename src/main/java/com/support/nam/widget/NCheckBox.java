/*
 * Checkbox whose image follows an int state instead of the checked flag: setState stores the value
 * and updateBtn swaps the button drawable. The state starts as UNCHECKED, and touch toggling
 * changes isChecked but not the value returned by getState.
 */
package com.support.nam.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.support.nam.R;

public class NCheckBox extends AppCompatCheckBox {
    private int state;

    public static final int UNKNOW = -1;
    public static final int UNCHECKED = 0;
    public static final int CHECKED = 1;

    public NCheckBox(Context context) {
        super(context);
        init();
    }

    public NCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        state = UNCHECKED;
        updateBtn();
    }

    private void updateBtn() {
        int img;
        // Any value other than CHECKED or UNCHECKED, UNKNOW included, shows the indeterminate
        // image.
        switch (state) {
            case CHECKED:
                img = R.drawable.ic_checkbox_check;
                break;
            case UNCHECKED:
                img = R.drawable.ic_checkbox_uncheck;
                break;
            case UNKNOW:
                img = R.drawable.ic_checkbox_indeterminate;
                break;
            default:
                img = R.drawable.ic_checkbox_indeterminate;
        }
        setButtonDrawable(img);
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; the image refreshes at once.
     */
    public void setState(int state) {
        this.state = state;
        updateBtn();
    }
}
