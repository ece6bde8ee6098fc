/*
 * Moves the target down along the reverse of MyFadeInUpAnimator's keyframe path, from 0 to 500
 * pixels, without changing its alpha.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class MyFadeOutDownAnimator extends BaseViewAnimator {
	@Override
	public void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "translationY", 0, 20, -60, 100,
						500));
	}
}
