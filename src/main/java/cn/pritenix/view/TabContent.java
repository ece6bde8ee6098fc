/*
 * Horizontal pager built on FrameLayout. onLayout places the children side by side, each one view
 * width wide, and the view scrolls its own content so one child shows at a time.
 * onInterceptTouchEvent takes over a gesture once it turns mostly horizontal outside the optional
 * rect. onTouchEvent then drags the content and, on release, picks a page from the scroll offset,
 * drag direction and fling velocity. selectTab animates to that page with the Scroller, which
 * computeScroll steps each frame, and reports page changes to the callback.
 */
package cn.pritenix.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.rentario.xinxin.util.UIUtils;

public class TabContent extends FrameLayout {
	private boolean enableTouch = true;
	private Scroller mScroller;
	private int eventX = 0; // 当前和初始点击的x坐标
	private int eventY = 0; // 当前和初始点击的y坐标
	private int lastX = 0; // 上次操作的x坐标
	private int lastDX = 0; // 当前和初始点击x坐标的差值，判断手势左右
	// ---------------|控制速度
	private VelocityTracker events;
	private Context context;
	private int MaximumVelocity;
	/**
	 * Horizontal velocity in px per second from the last release, set by onTouchEvent and read
	 * then reset to 0 by selectTab; 0 means the plain duration is used.
	 */
	private float delta;
	/**
	 * Set at the start of selectTab, before the scroll animation ends, so getCurrentTab already
	 * returns the target page while content is still moving.
	 */
	private int currentPage;
	/**
	 * Last page reported to the callback; it starts at 0, so a first selectTab(0) does not fire
	 * the callback.
	 */
	private int lastPage;
	// 限制滑动的区域
	Rect rect;
	// 移动的持续时间
	private int duration = 200;
	private TabContentChangeCallBack callBack;

	// 回调
	public interface TabContentChangeCallBack {
		public void selectTab(int page);
	}

	public TabContent(Context context) {
		super(context);
		setup(context);
	}

	public TabContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public TabContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup(context);
	}

	private void setup(Context context) {
		this.context = context;
		mScroller = new Scroller(context);
		// 获取最大滑动速度
		MaximumVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();

	}

	/**
	 * 设置滑动是否可用
	 * 
	 * @param isScrollEnable
	 */
	public final void setScrollEnable(boolean isScrollEnable) {
		this.enableTouch = isScrollEnable;
	}

	/**
	 * 选中第几个页面
	 * 
	 * @param selectedPage
	 */
	public final void selectTab(int selectedPage) {
		// Distance from the current offset to the page's left edge, e.g. width 1080, page 2,
		// scrollX 1500 gives 660 (positive scrolls right, negative left).
		int moved = selectedPage * getWidth() - getScrollX();
		currentPage = selectedPage;
		if (delta != 0) {
			// Time to cover the distance at the release velocity, tripled: moved 660 at 20000 px/s
			// gives 33 ms times 3 = 99 ms, which replaces duration; at 3000 px/s it gives 660 ms,
			// which is not below 200, so duration stays.
			int times = Math
					.abs((int) (((float) moved / delta) * 1000)) * 3;
			delta = 0;
			// This assigns the field itself, so the shorter time also applies to every later
			// scroll until setDuration is called.
			if (times > 0 && times < duration)
				duration = times;
			mScroller.startScroll(getScrollX(), 0, moved, 0, duration);
			invalidate();
			if (callBack != null) {
				if (selectedPage != lastPage) {
					callBack.selectTab(selectedPage);
					lastPage = selectedPage;
				}
			}
		} else {
			mScroller.startScroll(getScrollX(), 0, moved, 0, duration);
			invalidate();
			if (callBack != null) {
				if (selectedPage != lastPage) {
					callBack.selectTab(selectedPage);
					lastPage = selectedPage;
				}
			}
		}
	}

	/**
	 * 设置不让滑动的区域
	 * 
	 * @param rect
	 */
	public final void setRect(Rect rect) {
		this.rect = rect;
	}

	/**
	 * 设置回调
	 * 
	 * @param callBack
	 */
	public final void setCallBack(TabContentChangeCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 重新绘制一些内容
	 */
	@Override
	public void computeScroll() {
		// Each frame takes the Scroller's interpolated x, jumps there and schedules another frame,
		// until computeScrollOffset reports the animation finished.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/**
	 * 让子view不拦截事件(必须与onTouchEvent共存)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interceptTouch = false;
		int EventX = (int) ev.getRawX();
		int EventY = (int) ev.getRawY();
		// rect is compared with raw screen coordinates and only strictly inside; a touch there is
		// never intercepted, and super is not consulted, so children keep the whole gesture.
		if (rect != null && EventX < rect.right && EventX > rect.left
				&& EventY < rect.bottom && EventY > rect.top) {
			interceptTouch = false;
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				eventX = EventX;
				eventY = EventY;
				lastX = EventX;
				break;
			case MotionEvent.ACTION_MOVE:
				// Take over only when horizontal travel beats vertical travel by more than 10 px;
				// the origin is reset here so onTouchEvent measures the drag from the point of
				// takeover.
				if ((Math.abs(EventX - this.eventX) - Math.abs(EventY
						- this.eventY)) > 10) {
					interceptTouch = true;
					eventX = EventX;
					eventY = EventY;
					lastX = EventX;
				}
				break;
			}
			if (!interceptTouch) {
				interceptTouch = super.onInterceptTouchEvent(ev);
			}
		}
		return interceptTouch;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// The parent layout gets a right edge widened by the child count; the loop below then sets
		// each child's bounds explicitly.
		super.onLayout(changed, l, t, r * count, b);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans [i*width, (i+1)*width), so scrollX = page*width shows page i exactly;
			// selectTab and the release logic rely on this.
			child.layout(i * getWidth(), 0, (i + 1) * getWidth(), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.enableTouch) {
			return super.onTouchEvent(event);
		}
		if (events == null) {
			events = VelocityTracker.obtain();
		}
		events.addMovement(event);
		int EventX = (int) event.getRawX();
		int EventY = (int) event.getRawY();
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			eventX = EventX;
			eventY = EventY;
			lastX = eventX;
			break;
		case MotionEvent.ACTION_MOVE:
			int dX = EventX - lastX; // 每次移动和上次的位置的差
			lastDX = EventX - eventX; // 和初始点的差，用来判断手势方向
			lastX = EventX; // 记录上次点击事件，用以计算下次移动的dX
			if (enableTouch) {
				// Dragging starts only once the total horizontal travel exceeds one twentieth of
				// the screen width (54 px on a 1080 px screen) and also exceeds the vertical
				// travel.
				if ((Math.abs(lastX - eventX) > (UIUtils
						.getScreenWidth(context)) / 20)
						&& Math.abs(lastX - eventX) > Math.abs(event.getRawY()
								- eventY)) {
					// Negated so the content follows the finger: moving right (dX > 0) lowers
					// scrollX toward earlier pages.
					scrollBy(-dX, 0);// TabContent 移动X(Y)距离dX(dY)
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			VelocityTracker vt = events;
			// Units of 1000 give px per second, capped at the system's maximum fling speed; the
			// result goes into delta for selectTab.
			vt.computeCurrentVelocity(1000, MaximumVelocity);
			delta = vt.getXVelocity();// ---------------------(每秒)------
			if (events != null) {
				events.recycle();// 回收
				events = null;
			}
			// Page whose left edge is at or left of the offset plus the overshoot into the next
			// page, e.g. width 1080, scrollX 1400 gives position 1, remainder 320.
			int position = getScrollX() / getWidth();
			int remainder = Math.abs(getScrollX() % getWidth());

			if (lastDX < 0) {
				// A leftward drag advances once more than a quarter width is showing: 320 > 270
				// moves to page 2, clamped to the last child.
				if (remainder > getWidth() / 4) {
					position = position + 1;
				}
				if (position > getChildCount() - 1) {
					position = getChildCount() - 1;
				}
			} else if (lastDX > 0) {
				// A rightward drag goes back one page from currentPage whenever the offset is not
				// exactly on a page edge; with lastDX 0 the floored position is kept.
				if (remainder > 0 && currentPage > 0) {
					position = currentPage - 1;
				}
			}
			selectTab(position);
			break;
		}

		// Consuming every event keeps MOVE and UP coming to this view for the rest of the gesture.
		return true;

	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 获得当前位置
	 */
	public int getCurrentTab() {
		return currentPage;
	}
}
