package com.rentario.xinxin.view.customfont;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rentario.xinxin.util.UIUtils;

/**
 * CheckedTextView with the custom typeface from UIUtils; setChecked applies text color and size
 * per checked state.
 */
public class CheckedTextView extends android.widget.CheckedTextView {

    private int checkedTextColor;
    private int normalTextColor;
    private int checkedTextSize;
    private int normalTextSize;

    private void setup(Context context, AttributeSet attrs) {
        Typeface tf = UIUtils.getCustomTypeface(context);
        setTypeface(tf);

        // Run setChecked once so the per-state styling also covers the initial state.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked) {
            // A zero field leaves that attribute untouched. Sizes are set in pixels, and only when
            // positive.
            if (checkedTextColor != 0) {
                setTextColor(checkedTextColor);
            }
            if (checkedTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
            }
        } else {
            if (normalTextColor != 0) {
                setTextColor(normalTextColor);
            }
            if (normalTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
        }
    }

    public CheckedTextView(Context context) {
        super(context);
        setup(context, null);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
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
        // The fallback passes null to super, which the framework treats as the default typeface.
        // For example, ascent -3 and descent 1 give height 4 and trigger it.
        if (fontheight < 5) {
            super.setTypeface(null);
        }
    }
}
