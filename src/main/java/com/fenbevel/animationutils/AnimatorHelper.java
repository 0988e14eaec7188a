/*
 * Builds property animators that grow a view's scale from 0 to 1 along X, Y or both axes, with the
 * both-axes pair played together as one 200 ms set.
 */
package com.fenbevel.animationutils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorHelper {


    public static ObjectAnimator scaleX(View view) {

        return ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
    }

    public static ObjectAnimator scaleY(View view) {

        return ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
    }

    public static ObjectAnimator scaleY(View view, boolean reverse) {
        // With reverse true the scale runs from 1 to 0 and shrinks the view; false matches the
        // one-argument version.
        return ObjectAnimator.ofFloat(view, "scaleY", reverse ? 1.0f : 0.0f, reverse ? 0.0f : 1.0f);
    }

    public static AnimatorSet scaleXYTogether(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX(view), scaleY(view));
        animatorSet.setDuration(200);
        return animatorSet;
    }


}
