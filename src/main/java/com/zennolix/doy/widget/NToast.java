/*
 * Shows short toasts built around a custom inflated text view, and keeps at most one of them
 * through a single static field. Each call cancels the previous toast before showing its own, so
 * quick calls replace each other instead of queueing.
 */
package com.zennolix.doy.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public class NToast {
    /**
     * The toast last shown by any call; the next call cancels and replaces it.
     */
    private static Toast mTemplasteToast = null;

    /**
     * 주어진 text로 toast 표시
     *
     * @param activity
     * @param text
     */
    public static void fontSizeToast(Activity activity, float text) {
        // Rounds to a whole number with no decimals; for example, 14.6f shows as 15.
        fontSizeToast(activity, String.format("%.0f", text));
    }

    public static void fontSizeToast(Activity activity, String text) {
        toast(activity, text, Gravity.CENTER);
    }

    public static void toast(Activity activity, String text) {
        toast(activity, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void toast(Activity activity, String text, int gravity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View showView = layoutInflater.inflate(R.layout.widget_ntoast, null);
        NTextView tvShow = (NTextView) showView.findViewById(R.id.tv_show);
        tvShow.setText(text);

        if (mTemplasteToast != null) {
            mTemplasteToast.cancel();
            mTemplasteToast = null;
        }

        // The toast is built from the application context, while its view comes from the
        // activity's inflater.
        mTemplasteToast = new Toast(activity.getApplicationContext());
        mTemplasteToast.setGravity(gravity, 0, 0);
        mTemplasteToast.setDuration(Toast.LENGTH_SHORT);
        mTemplasteToast.setView(showView);
        mTemplasteToast.show();
    }
}
