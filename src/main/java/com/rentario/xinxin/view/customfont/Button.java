/*
 * Radio button that draws its label in the custom typeface from UIUtils. It reapplies that
 * typeface whenever a text appearance resource is set, and drops to the default typeface if the
 * custom one measures under 5 pixels tall.
 */
package com.rentario.xinxin.view.customfont;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.rentario.xinxin.util.UIUtils;

public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
		setup(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	private void setup(Context context) {
		Typeface tf = UIUtils.getCustomTypeface(context);
		setTypeface(tf);
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		Typeface tf = UIUtils.getCustomTypeface(context);
		Typeface oldTf = getTypeface();
		if (tf != null && !tf.equals(oldTf)) {
			setTypeface(UIUtils.getCustomTypeface(context));
		}
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (tf == null) {
			return;
		}
		super.setTypeface(tf);

		// Fall back to the default typeface if the custom one renders too small
		Paint.FontMetrics fm = getPaint().getFontMetrics();
		int fontheight = (int) Math.ceil(fm.descent - fm.ascent);
		if (fontheight < 5) {
			super.setTypeface(Typeface.DEFAULT);
		}
	}

}
