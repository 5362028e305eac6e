package com.support.nam.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator centred in a view that fills its parent.
 */
public class ProgressView extends FrameLayout {

    public ProgressView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        // Indeterminate, so it spins with no progress value.
        progressBar.setIndeterminate(true);
        // WRAP_CONTENT with CENTER keeps the spinner at its default size in the middle.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
