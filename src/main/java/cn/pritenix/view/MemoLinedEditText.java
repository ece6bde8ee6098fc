/*
 * An EditText that draws a divider bitmap under each text row, then its normal content, giving
 * ruled lines, and uses the typeface from UIUtils. init() runs from every constructor and decodes
 * the bitmap once. onDraw() works out the row count and rule positions again from the current
 * height, padding and line height on every draw. getTextHeight() estimates the pixel height of the
 * current text.
 */
package cn.pritenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class MemoLinedEditText extends EditText {

	private int lineCount;
	private Context mContext;
	private Paint mPaint;
	private Bitmap line;
	private int offsetY;

	public MemoLinedEditText(Context context) {
		super(context);
		init(context);
	}

	public MemoLinedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MemoLinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setColor(Color.BLACK);
		line = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_divide_line_white);
		
		Typeface font = UIUtils.getCustomTypeface(mContext);
		this.setTypeface(font);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 重画编辑框下划线
		float left = getPaddingTop();
		float textSize = getTextSize();
		left += (textSize / 6);
		int lineHeight = getLineHeight();
		// Each row is counted as the line height plus both paddings. For example, a height of 600
		// with a line height of 50 and paddings of 10 gives 600 / 70 = 8, so the loop draws 7
		// rules. If fewer than two rows fit, no rule is drawn.
		lineCount = (getHeight() / (getLineHeight() + getPaddingBottom() + getPaddingTop()));
		offsetY = 0;
		for (int i = 1; i < lineCount; i++) {
			// Rules start from the top padding plus a sixth of the text size and are then lifted
			// 6dp. For example, padding 10 and text size 36 give 16. With density 2, row 1 sits at
			// 16 + 50 − 12 = 54, and the bitmap is stretched across the full width, centred on
			// that y.
			offsetY = (int) (left + (lineHeight * i)) - convertDIP2PX(mContext, 6);
			canvas.drawBitmap(line, null, new Rect(0, offsetY - line.getHeight() / 2, getWidth(), offsetY + line.getHeight() / 2), null);
		}
		// super.onDraw runs last so the text is painted over the rules.
		super.onDraw(canvas);
	}

	public int getTextHeight() {
		int textViewHeight = getPaddingTop();
		int lineHeight = getLineHeight();
		// getLineCount() is TextView's laid-out line count, not the lineCount field set in onDraw.
		textViewHeight += (lineHeight * getLineCount());
		textViewHeight += convertDIP2PX(mContext, 5);
		return textViewHeight;
	}

	public int convertDIP2PX(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds half away from zero. For example, 5dp at density 1.5 gives 7.5 + 0.5, which is 8,
		// and −5dp gives −8.
		int px = (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
		return px;
	}
}
