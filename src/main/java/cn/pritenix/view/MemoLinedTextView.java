/*
 * A TextView that paints a divider bitmap under each row before drawing its text. It uses the same
 * row arithmetic as MemoLinedEditText, lifts each rule by 3dp instead of 6dp, and has the same
 * getTextHeight() estimate and dip-to-pixel rounding.
 */
package cn.pritenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentario.xinxin.R;

public class MemoLinedTextView extends TextView {

	private int lineCount;
	private Context mContext;
	private Bitmap line;
	private int offsetY;

	public MemoLinedTextView(Context context) {
		super(context);
		init(context);
	}

	public MemoLinedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MemoLinedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		line = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_divide_line_white);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 重画下划线
		float left = getPaddingTop();
		float textSize = getTextSize();
		left += (textSize / 6);
		int lineHeight = getLineHeight();
		// With a height of 300, a line height of 40 and paddings of 5, this gives 300 / 50 = 6, so
		// 5 rules are drawn at rows 1 through 5.
		lineCount = (getHeight() / (getLineHeight() + getPaddingBottom() + getPaddingTop()));
		offsetY = 0;
		for (int i = 1; i < lineCount; i++) {
			offsetY = (int) (left + (lineHeight * i)) - convertDIP2PX(mContext, 3);
			// The right edge is getRight(), the view's right position inside its parent, which
			// equals getWidth() only when the view's left edge is at 0.
			canvas.drawBitmap(line, null, new Rect(0, offsetY - line.getHeight() / 2, getRight(), offsetY + line.getHeight() / 2), null);
		}
		super.onDraw(canvas);
	}

	public int getTextHeight() {
		int textViewHeight = getPaddingTop();
		int lineHeight = getLineHeight();
		// Uses TextView's own getLineCount(), so the result follows the laid-out text, not the
		// rule count from onDraw.
		textViewHeight += (lineHeight * getLineCount());
		textViewHeight += convertDIP2PX(mContext, 5);
		return textViewHeight;
	}

	public int convertDIP2PX(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		int px = (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
		return px;
	}
}
