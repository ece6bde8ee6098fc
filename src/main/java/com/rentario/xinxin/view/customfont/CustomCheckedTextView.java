package com.rentario.xinxin.view.customfont;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rentario.xinxin.util.UIUtils;

/**
 * A CheckBox, not a CheckedTextView, with the custom typeface from UIUtils and text color and size
 * applied per checked state in setChecked.
 */
public class CustomCheckedTextView extends android.widget.CheckBox {

    private int checkedTextColor;
    private int normalTextColor;
    private int checkedTextSize;
    private int normalTextSize;

    private void setup(Context context, AttributeSet attrs) {
        Typeface tf = UIUtils.getCustomTypeface(context);
        setTypeface(tf);

        // Apply the per-state styling to the initial checked state as well.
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

    public CustomCheckedTextView(Context context) {
        super(context);
        setup(context, null);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs,
            int defStyle) {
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
        // Below 5 px, null is passed straight to super, which bypasses this method's null guard
        // and selects the framework default.
        if (fontheight < 5) {
            super.setTypeface(null);
        }
    }
}
