package com.rentario.xinxin.view.customfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.rentario.xinxin.util.UIUtils;

/**
 * CheckBox that uses the custom typeface from UIUtils and draws its own button drawable,
 * positioned by gravity.
 */
public class CheckBox extends android.widget.CheckBox {
    /**
     * Last drawable passed to setButtonDrawable; while it is null, onDraw draws nothing.
     */
    Drawable drawable;

    public CheckBox(Context context) {
        super(context);
        setup(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyle) {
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
        // Line height in pixels, with ascent negative; below 5 the typeface falls back to DEFAULT.
        int fontheight = (int) Math.ceil(fm.descent - fm.ascent);
        if (fontheight < 5) {
            super.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            int mainGravity = getGravity();
            int top = 0, left = 0;
            int drawableHeight = drawable.getIntrinsicHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            // The vertical part of the gravity, plus a centred horizontal part, is matched against
            // CENTER_VERTICAL, CENTER and BOTTOM. Any other gravity leaves the drawable at (0, 0).
            // For example, CENTER_VERTICAL with view height 48 and drawable height 32 gives top 8.
            switch ((mainGravity & Gravity.VERTICAL_GRAVITY_MASK)
                    | ((mainGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                            ? Gravity.CENTER_HORIZONTAL : 0)) {
                case Gravity.CENTER_VERTICAL:
                    top = (int) (getHeight() - drawableHeight) / 2;
                    left = 0;
                    break;
                case Gravity.CENTER:
                    top = (int) (getHeight() - drawableHeight) / 2;
                    left = (int) (getWidth() - drawableWidth) / 2;
                    break;
                case Gravity.BOTTOM:
                    top = (int) (getHeight() - drawableHeight);
                    left = 0;
                    break;
            }
            drawable.setBounds(left, top, left + drawableWidth, top
                    + drawableHeight);
            drawable.draw(canvas);
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);
        drawable = d;
    }
}
