package cn.pritenix.view.imagecut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture cutter: a square frame in the middle of the view over a picture that the finger drags
 * and pinches (up to 4 times the size that just covers the frame). The picture always covers the
 * frame; the rest of the view is dimmed. clip() returns what the frame shows.
 */
public class ClipImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	private final Rect frame = new Rect();
	private final Paint maskPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private final int margin;
	private Bitmap bitmap;
	/** The scale at which the picture just covers the frame. */
	private float coverScale = 1f;
	private float lastX;
	private float lastY;
	private int lastPointerCount;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		float density = context.getResources().getDisplayMetrics().density;
		margin = Math.round(20 * density);
		maskPaint.setColor(0x99000000);
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(Math.max(1f, density));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = Math.max(coverScale / scale,
						Math.min(detector.getScaleFactor(), coverScale * MAX_ZOOM / scale));
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	/** Shows the picture covering the frame, centred on it. */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		fit();
	}

	/** The part of the picture inside the frame, as a new square bitmap; null without a picture. */
	public Bitmap clip() {
		if (bitmap == null || frame.isEmpty()) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		int side = Math.min(getWidth(), getHeight()) - 2 * margin;
		if (side <= 0) {
			frame.setEmpty();
			return;
		}
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		frame.set(left, top, left + side, top + side);
		matrix.reset();
		if (bitmap != null) {
			coverScale = Math.max((float) side / bitmap.getWidth(), (float) side / bitmap.getHeight());
			matrix.postScale(coverScale, coverScale);
			matrix.postTranslate(frame.centerX() - bitmap.getWidth() * coverScale / 2,
					frame.centerY() - bitmap.getHeight() * coverScale / 2);
		}
		applyMatrix();
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Moves the picture back over the frame where it left part of it uncovered, and shows it. */
	private void applyMatrix() {
		if (bitmap != null && !frame.isEmpty()) {
			RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(rect);
			float dx = 0;
			float dy = 0;
			if (rect.left > frame.left) {
				dx = frame.left - rect.left;
			} else if (rect.right < frame.right) {
				dx = frame.right - rect.right;
			}
			if (rect.top > frame.top) {
				dy = frame.top - rect.top;
			} else if (rect.bottom < frame.bottom) {
				dy = frame.bottom - rect.bottom;
			}
			matrix.postTranslate(dx, dy);
		}
		setImageMatrix(matrix);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		// The drag follows the centre of the fingers; it restarts when a finger is added or lifted.
		float x = 0;
		float y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		if (count != lastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastPointerCount = count;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			applyMatrix();
		}
		lastX = x;
		lastY = y;
		if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			lastPointerCount = 0;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty()) {
			return;
		}
		canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
		canvas.drawRect(frame, framePaint);
	}
}
