package com.rentario.xinxin.view.customfont;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;

import com.rentario.xinxin.util.UIUtils;

/**
 * EditText that uses the custom typeface from UIUtils. Plain text password fields switch to
 * monospace after setTextAppearance instead.
 */
public class EditText extends android.widget.EditText {

	public EditText(Context context) {
		super(context);
		setup(context);
	}

	public EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public EditText(Context context, AttributeSet attrs, int defStyle) {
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
		if (isNormal()) {
			setTypeface(Typeface.MONOSPACE);
		} else {
			Typeface tf = UIUtils.getCustomTypeface(context);
			Typeface oldTf = getTypeface();
			if (tf != null && !tf.equals(oldTf)) {
				setTypeface(UIUtils.getCustomTypeface(context));
			}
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
		// Line height in pixels; below 5 the typeface falls back to DEFAULT.
		int fontheight = (int) Math.ceil(fm.descent - fm.ascent);
		if (fontheight < 5) {
			super.setTypeface(Typeface.DEFAULT);
		}
	}

	// True for plain text password fields
	private boolean isNormal() {
		// Exact match only, so any extra input type flag makes this false.
		return getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
