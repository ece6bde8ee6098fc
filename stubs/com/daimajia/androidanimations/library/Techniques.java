/*
 * Stand-in for daimajia AndroidViewAnimations' Techniques: the named effects the app plays.
 * SlideInUp brings the view up from below its parent while it fades in; FadeOutLeft fades it out
 * while it moves a quarter of its width to the left.
 */
package com.daimajia.androidanimations.library;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

public enum Techniques {
    SlideInUp {
        @Override
        public BaseViewAnimator getAnimator() {
            return new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    ViewGroup parent = (ViewGroup) target.getParent();
                    float distance = parent != null ? parent.getHeight() - target.getTop() : target.getHeight();
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "translationY", distance, 0f),
                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
                }
            };
        }
    },
    FadeOutLeft {
        @Override
        public BaseViewAnimator getAnimator() {
            return new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(target, "translationX", 0f, -target.getWidth() / 4f));
                }
            };
        }
    };

    /** A new animator of this effect. */
    public abstract BaseViewAnimator getAnimator();
}
