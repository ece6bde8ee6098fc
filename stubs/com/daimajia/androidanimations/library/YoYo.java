/*
 * Stand-in for daimajia AndroidViewAnimations' YoYo (the 1.1.x API with onEnd callbacks, on
 * nineoldandroids): YoYo.with(effect).duration(ms).delay(ms).onEnd(callback).playOn(view) plays
 * the effect on the view and calls the callback when it has ended.
 */
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YoYo {

    public interface AnimatorCallback {
        void call(Animator animator);
    }

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique.getAnimator());
    }

    public static AnimationComposer with(BaseViewAnimator animator) {
        return new AnimationComposer(animator);
    }

    public static final class AnimationComposer {
        private final BaseViewAnimator animator;
        private final List<Animator.AnimatorListener> listeners = new ArrayList<Animator.AnimatorListener>();
        private long duration = 1000;
        private long delay = 0;

        private AnimationComposer(BaseViewAnimator animator) {
            this.animator = animator;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer onEnd(final AnimatorCallback callback) {
            listeners.add(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.call(animation);
                }
            });
            return this;
        }

        public void playOn(View target) {
            animator.animate(target, duration, delay, listeners);
        }
    }
}
