/*
 * Stand-in for daimajia AndroidViewAnimations' BaseViewAnimator (the 1.1.x API, on
 * nineoldandroids): a subclass's prepare(View) fills the animator set from getAnimatorAgent()
 * with the animators of one effect; YoYo then plays them together on the view.
 */
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.List;

public abstract class BaseViewAnimator {

    private final AnimatorSet animatorAgent = new AnimatorSet();

    /** Adds the effect's animators of the target to getAnimatorAgent(). */
    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorAgent;
    }

    /** Puts the target back to rest, prepares the effect on it and starts it. */
    void animate(View target, long duration, long delay, List<Animator.AnimatorListener> listeners) {
        target.setAlpha(1f);
        target.setScaleX(1f);
        target.setScaleY(1f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
        target.setRotation(0f);
        prepare(target);
        animatorAgent.setDuration(duration);
        animatorAgent.setStartDelay(delay);
        for (Animator.AnimatorListener listener : listeners) {
            animatorAgent.addListener(listener);
        }
        animatorAgent.start();
    }
}
