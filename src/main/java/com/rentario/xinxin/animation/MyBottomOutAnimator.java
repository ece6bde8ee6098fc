/*
 * Runs MyBottomInAnimator's motion backwards: shrinks the target to half size while sliding it 200
 * pixels down, with all three animators playing together.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyBottomOutAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(target, "translationY", 0f, 200f));
    }
}
