/*
 * Starts the target at 1.5 times its size and shrinks it back to 1 by way of 1.2, while alpha dips
 * to 0.5 at the midpoint and returns to 1.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyPulseAnimator extends BaseViewAnimator{
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1.2f, 1f),
                ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1.2f, 1f),
                ObjectAnimator.ofFloat(target,"alpha",1f,0.5f,1f)
        );
    }
}
