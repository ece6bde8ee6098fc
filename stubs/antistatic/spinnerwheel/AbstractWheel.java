/*
 * Stand-in for android-spinnerwheel's AbstractWheel: a wheel of the adapter's items with one
 * current item. Dragging moves the items along the wheel; each time an item passes the middle it
 * becomes the current item and the changing listeners are told (old, new). A fling keeps turning
 * the wheel and slows down; when it stops, the current item settles into the middle. The
 * orientation (measuring and drawing) is the subclass's.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

    protected WheelViewAdapter viewAdapter;
    protected int currentItem = 0;
    /** How far the items are moved from resting with the current item in the middle, in pixels
     *  along the wheel (positive: toward the end, showing earlier items). */
    protected int scrollingOffset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downPosition;
    private float lastPosition;
    private boolean dragging;
    private int lastScrollerPosition;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onItemsChanged();
        }

        @Override
        public void onInvalidated() {
            onItemsChanged();
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int position = scroller.getCurrY();
                doScroll(position - lastScrollerPosition);
                lastScrollerPosition = position;
                post(this);
            } else {
                settle();
            }
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** The size of one item along the wheel, in pixels (0 while unknown). */
    protected abstract int getItemDimension();

    /** The touch coordinate along the wheel. */
    protected abstract float getMotionPosition(MotionEvent event);

    /** The velocity along the wheel from the tracker (computed per second). */
    protected abstract float getMotionVelocity(VelocityTracker tracker);

    /** Called when the adapter or its items changed, before the wheel is laid out again. */
    protected abstract void onItemViewsInvalidated();

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        onItemsChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item at the index (kept within the items) current and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void onItemsChanged() {
        onItemViewsInvalidated();
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Moves the items by delta pixels; passing half an item changes the current item. */
    private void doScroll(int delta) {
        int itemSize = getItemDimension();
        int count = getItemsCount();
        if (itemSize <= 0 || count == 0) {
            return;
        }
        int offset = scrollingOffset + delta;
        int steps = offset / itemSize;
        int rest = offset % itemSize;
        if (Math.abs(rest) > itemSize / 2) {
            steps += rest > 0 ? 1 : -1;
        }
        int target = currentItem - steps;
        if (target < 0) {
            target = 0;
        } else if (target >= count) {
            target = count - 1;
        }
        int moved = currentItem - target;
        offset -= moved * itemSize;
        // No moving past the first or the last item.
        if ((target == 0 && offset > 0) || (target == count - 1 && offset < 0)) {
            offset = 0;
            scroller.forceFinished(true);
        }
        setCurrentItem(target);
        scrollingOffset = offset;
        invalidate();
    }

    /** Brings the current item back into the middle. */
    private void settle() {
        if (scrollingOffset != 0) {
            lastScrollerPosition = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            post(scrollStep);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float position = getMotionPosition(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                downPosition = position;
                lastPosition = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(position - downPosition) > touchSlop) {
                    dragging = true;
                    lastPosition = position;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    doScroll(Math.round(position - lastPosition));
                    lastPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = getMotionVelocity(velocityTracker);
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerPosition = 0;
                    scroller.fling(0, 0, 0, Math.round(velocity), 0, 0,
                            Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    post(scrollStep);
                } else {
                    settle();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
