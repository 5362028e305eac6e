/*
 * Static view helpers: one returns a view's on-screen bounds, the other scales its layout size by
 * factors.
 */
package com.support.nam;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewSupport {
	public static Rect locateView(View v) {
		int[] loc_int = new int[2];
		if (v == null)
			return null;

		try {
			v.getLocationOnScreen(loc_int);
		} catch (NullPointerException npe) {
			return null;
		}
		Rect location = new Rect();
		location.left = loc_int[0];
		location.top = loc_int[1];
		// Right and bottom are left plus width and top plus height: left 10 with width 50 gives
		// right 60.
		location.right = location.left + v.getWidth();
		location.bottom = location.top + v.getHeight();
		return location;
	}

	/*
	 * view의 가로, 세로 비율로 resize
	 */
	public static void resize(View view, float vWidth, float vHeight) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Factors multiply the current size: width 200 with vWidth 0.5 gives 100, truncated by the
		// int cast.
		layoutParams.width = (int) (view.getWidth() * vWidth);
		layoutParams.height = (int) (view.getHeight() * vHeight);
		view.setLayoutParams(layoutParams);
	}
}
