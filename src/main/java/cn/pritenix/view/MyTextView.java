/*
 * A fixed-size View that paints a right triangle in its top-left corner, filled with backColor,
 * and writes short text along a diagonal inside it. setup() fixes the sizes in dp: 30dp legs, 12dp
 * text, a 4dp corner radius and an 8dp text offset, with white text. setText() picks a start
 * offset along the diagonal from the text length, and draw() clips to the triangle, fills it, then
 * draws the text on a path.
 */
package cn.pritenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class MyTextView extends View {

	private Context context;
	private int backColor;
	private String text;
	private int triangleY;
	private int triangleX;
	private float textX;
	private float textY;
	private float textSize;
	private int cornner;
	private int textColor;

	public MyTextView(Context context) {
		super(context);
		setup(context);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	private void setTextY(float textY) {
		// Stored in pixels, because draw() passes it straight to drawTextOnPath.
		this.textY = dip2px(textY);
	}

	@SuppressLint("NewApi")
	private void setup(Context context) {
		this.context = context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Software layering makes the clipPath call in draw() render in software instead of
			// through hardware acceleration.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		triangleY = dip2px(30);
		invalidate();
		triangleX = dip2px(30);
		invalidate();
		textSize = dip2px(12);
		invalidate();
		cornner = dip2px(4);
		invalidate();
		textX = dip2px(8);
		textColor = 0xffffffff;
		invalidate();
	}

	private int dip2px(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Truncates instead of rounding. For example, 30dp at density 1.5 gives 45 px.
		return (int) (dpValue * scale);
	}

	@Override
	public final void setBackgroundColor(int color) {
		// Only stores the colour for draw() and does not call super, so the View's own background
		// is not changed.
		backColor = color;
		invalidate();
	}

	public final void setText(String text) {
		this.text = text;
		// Text must not be null. Shorter strings start further along the diagonal: 3 characters
		// start at 0, 2 at 4dp and 1 at 8dp. Any other length keeps the previous offset, which is
		// 0 until one is set.
		if (text.length() == 3) {
			this.setTextY(0);
		} else if (text.length() == 2) {
			this.setTextY(4);
		} else if (text.length() == 1) {
			this.setTextY(8);
		}
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawARGB(0, 255, 255, 0);

		// 剪切区域为三角形的canvas
		canvas.save();
		Path trianglePath = new Path();
		// triangleX is used as the vertical leg and triangleY as the horizontal leg. Both are
		// 30dp, so the triangle is isosceles.
		trianglePath.moveTo(0, 0);
		trianglePath.lineTo(0, triangleX);
		trianglePath.lineTo(triangleY, 0);
		trianglePath.close();

		canvas.clipPath(trianglePath);
		// The 1000×1000 rounded rectangle is far larger than the view, so after clipping only the
		// triangle is filled, with its corner at the origin rounded.
		RectF rectf = new RectF(0, 0, 1000, 1000);

		Paint backPaint = new Paint();
		backPaint.setAntiAlias(true);
		backPaint.setColor(backColor);

		canvas.drawRoundRect(rectf, cornner, cornner, backPaint);
		canvas.restore();

		canvas.save();

		Path textPath = new Path();
		// The text runs up and to the right, from the middle of the left edge to the middle of the
		// top edge. A positive vertical offset moves it toward the triangle's long edge.
		textPath.moveTo(0, triangleX / 2);
		textPath.lineTo(triangleY / 2, 0);
		textPath.close();
		Paint textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		// textY is the offset along the path, textX the offset from it
		canvas.drawTextOnPath(text, textPath, textY, textX, textPaint);
		canvas.restore();

		// super.draw runs last, so any background set on the View itself is painted over the
		// triangle.
		super.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the view is always triangleY wide and triangleX high
		// whatever the parent allows.
		setMeasuredDimension(triangleY, triangleX);
	}

}
