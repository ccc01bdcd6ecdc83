/*
 * Stand-in for FlycoAnimation (bundled with FlycoDialog_Lib, not served by any registry): the
 * "swing" attention animation a dialog plays on its content when it is shown, a short rocking
 * rotation around the view's centre.
 */
package com.flyco.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

public class Swing {

    private static final long DURATION = 1000;

    /** Rocks the view left and right with a fading amplitude. */
    public void playOn(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
        animator.setDuration(DURATION);
        animator.start();
    }
}
