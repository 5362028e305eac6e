/*
 * Loads the fade_in animation resource with the caller's context and starts it on the given view.
 */
package com.support.nam;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AniUtils {
	public static void inLeft(Context c, View view) {
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.fade_in);
		view.startAnimation(ani);
	}
}
