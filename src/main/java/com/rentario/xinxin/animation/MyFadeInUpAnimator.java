/*
 * Slides the target up from 500 pixels below, overshooting to -60 before settling at 0, while
 * fading it in. Keyframes are spaced evenly, so alpha reaches 1 halfway through.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyFadeInUpAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1),
                ObjectAnimator.ofFloat(target, "translationY", 500, 100, -60, 20, 0));
    }
}
