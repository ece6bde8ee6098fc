package cn.pritenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar at the side of a list: the keys (e.g. "#", "A".."Z") drawn top to bottom in equal
 * rows. Touching or sliding over a row reports that key's index once per change, and shows the key
 * in the overlay TextView until the finger lifts.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		/** index: the position of the touched key in the keys list. */
		void onTouchingLetterChanged(int index);
	}

	private List<String> keys = new ArrayList<String>();
	private TextView textView;
	private OnTouchingLetterChangedListener listener;
	/** The key under the finger, -1 when not touched. */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics()));
	}

	public void setKeys(List<String> keys) {
		this.keys = keys == null ? new ArrayList<String>() : keys;
		invalidate();
	}

	/** The overlay that shows the touched key. */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (keys.isEmpty()) {
			return;
		}
		float rowHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / keys.size();
		float x = getWidth() / 2f;
		for (int i = 0; i < keys.size(); i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
			paint.setFakeBoldText(i == choose);
			float y = getPaddingTop() + rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(keys.get(i), x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (keys.isEmpty()) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			setBackgroundColor(0x22000000);
		}
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int index = height <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / height * keys.size());
		index = Math.max(0, Math.min(index, keys.size() - 1));
		if (index != choose) {
			choose = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(index);
			}
			if (textView != null) {
				textView.setText(keys.get(index));
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
