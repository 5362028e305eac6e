/*
 * Passes a click to onSingleClick only if more than INTERVAL (1000 ms) has passed since the last
 * accepted click.
 */
package com.support.nam;

import android.os.SystemClock;
import android.view.View;

public abstract class SingleClickListener implements
        View.OnClickListener {
    private long INTERVAL = 1000;
    private long prevClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        _onClick(v);
    }

    private synchronized void _onClick(View v) {
        if (SystemClock.elapsedRealtime() - prevClickTime > INTERVAL) {
            onSingleClick(v);
            // The time is taken after the callback returns, so a slow handler lengthens the
            // blocked window.
            prevClickTime = SystemClock.elapsedRealtime();
        }
    }
}
