/*
 * Part of the ViewAnimator replacement (see ViewAnimator): the library (com.github.florent37:viewanimator) is not
 * served. The callbacks a ViewAnimator runs when its animation starts and when it ends.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
