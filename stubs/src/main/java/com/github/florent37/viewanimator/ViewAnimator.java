/*
 * Small replacement for ViewAnimator (com.github.florent37:viewanimator), which is not served: a builder over
 * Android's ObjectAnimator and AnimatorSet with only the members the app calls. Each property given runs from its
 * first value to its last (a single value runs from the view's current value), all at once, with the same
 * duration and repeat settings.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final View view;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    /**
     * With -1, Android's default animator length applies; the library's own default is 3000 ms.
     */
    private long duration = -1;
    private int repeatCount;
    private int repeatMode = ObjectAnimator.RESTART;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator duration(long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    public ViewAnimator alpha(float... values) {
        return property(View.ALPHA, values);
    }

    public ViewAnimator translationY(float... values) {
        return property(View.TRANSLATION_Y, values);
    }

    /** ValueAnimator.RESTART or REVERSE; Animation.RESTART and REVERSE have the same values. */
    public ViewAnimator repeatMode(int mode) {
        this.repeatMode = mode;
        return this;
    }

    /** How many times the animation runs again after the first time. */
    public ViewAnimator repeatCount(int count) {
        this.repeatCount = count;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start listener) {
        this.startListener = listener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop listener) {
        this.stopListener = listener;
        return this;
    }

    public void start() {
        for (ObjectAnimator animator : animators) {
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators.toArray(new Animator[0]));
        if (duration >= 0) {
            set.setDuration(duration);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
    }

    private ViewAnimator property(Property<View, Float> property, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, property, values));
        return this;
    }
}
