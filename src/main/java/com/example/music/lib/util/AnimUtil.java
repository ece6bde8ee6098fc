/*
 * Applies a slide-from-right enter or exit transition to an activity based on a code.
 */
package com.example.music.lib.util;

import android.app.Activity;

import com.rentario.xinxin.R;

public class AnimUtil
{
	public static final int DEFAULT = 0;
	public static final int RI = DEFAULT+1;
	public static final int RO = DEFAULT+2;
	
	public static void setTransition(Activity activity, int anim)
	{
		// DEFAULT and any unknown code leave the platform's default transition in place; the call
		// only takes effect right after startActivity or finish.
		switch (anim)
		{
		case RI:
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_static);
			break;

		case RO:
			activity.overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
			break;
		}
	}
}
