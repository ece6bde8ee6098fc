package cn.pritenix.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted into the view, pinching zooms it (1x to 3x),
 * a double tap switches between 1x and 2x at the tapped point, and a zoomed picture can be dragged
 * within its edges. A drag that reaches an edge is left to the parent (e.g. a ViewPager turning
 * the page). A tap is reported as on the picture (with its place on it, 0..1) or beside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		/** x, y: where the picture was tapped, as fractions of its width and height. */
		void onPhotoTap(View view, float x, float y);

		/** x, y: the tap in the view's pixels, outside the picture. */
		void onTapOutSide(View view, float x, float y);
	}

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	/** Fits the picture into the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and drag on top of the fit. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (!scaleDetector.isInProgress()) {
					suppMatrix.postTranslate(-distanceX, -distanceY);
					apply();
					RectF rect = getDisplayRect();
					boolean atEdge = rect == null
							|| (distanceX > 0 && rect.right <= imageView.getWidth() + 0.5f)
							|| (distanceX < 0 && rect.left >= -0.5f);
					if (atEdge && imageView.getParent() != null) {
						imageView.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				float factor = target / getScale();
				suppMatrix.postScale(factor, factor, e.getX(), e.getY());
				apply();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener == null) {
					return imageView.performClick();
				}
				RectF rect = getDisplayRect();
				if (rect != null && rect.contains(e.getX(), e.getY())) {
					photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				} else {
					photoTapListener.onTapOutSide(imageView, e.getX(), e.getY());
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(view.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float factor = Math.max(MIN_SCALE / scale,
								Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						apply();
						return true;
					}
				});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	/** Fits the picture anew (after the picture or the view's size changed), unzoomed. */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth();
		int height = imageView.getHeight();
		baseMatrix.reset();
		suppMatrix.reset();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& width > 0 && height > 0) {
			baseMatrix.setRectToRect(
					new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// The picture gets the drag first; onScroll hands it back at an edge.
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(event);
		gestures.onTouchEvent(event);
		return true;
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Where the picture is drawn in the view, or null without a picture. */
	private RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the picture within the view (centred where it is smaller) and shows it. */
	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = fitDelta(rect.left, rect.right, imageView.getWidth());
			float dy = fitDelta(rect.top, rect.bottom, imageView.getHeight());
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
		}
		imageView.setImageMatrix(drawMatrix);
	}

	private static float fitDelta(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}
}
