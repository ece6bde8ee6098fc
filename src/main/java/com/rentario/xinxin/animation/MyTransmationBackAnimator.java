/*
 * Halves the target's scale from 1 and moves it down by 40 dp, converted by UIUtils.dip2px with
 * the MyApplication.getInst() context each time prepare runs; all three animators play together.
 */
package com.rentario.xinxin.animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.util.UIUtils;

public class MyTransmationBackAnimator extends BaseViewAnimator {
	@Override
	public void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.5f),
				ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.5f),
				ObjectAnimator.ofFloat(target, "translationY", 0f,
						UIUtils.dip2px(MyApplication.getInst(), 40)));
	}
}
