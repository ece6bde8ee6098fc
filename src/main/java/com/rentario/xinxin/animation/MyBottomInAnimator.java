/*
 * Grows the target from half size to full while sliding it up 200 pixels into place; playTogether
 * runs all three ObjectAnimators at the same time.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyBottomInAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"scaleX",0.5f , 1f),
                ObjectAnimator.ofFloat(target,"scaleY",0.5f , 1f),
                ObjectAnimator.ofFloat(target,"translationY",200 , 0f)
        );
    }
}
