/*
 * Stand-in for MeetMe's HorizontalListView: an AdapterView that lays its adapter's items out in a
 * row, left to right, and scrolls (drag and fling) sideways. Only the items on screen are views;
 * those scrolled off are reused for the next ones. A tap on an item is an item click.
 */
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Adapter position of the first child view. */
    private int firstPosition;
    private boolean dataChanged;
    private boolean dragging;
    private final List<List<View>> recycled = new ArrayList<List<View>>();
    private final Scroller scroller;
    private final GestureDetector gestures;
    private int lastFlingX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            firstPosition = 0;
            dataChanged = true;
            requestLayout();
        }
    };

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                scrollByPixels(x - lastFlingX);
                lastFlingX = x;
                post(this);
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                dragging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragging && Math.abs(distanceX) >= Math.abs(distanceY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollByPixels(Math.round(distanceX));
                }
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingX = 0;
                scroller.fling(0, 0, Math.round(-velocityX), 0,
                        Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
                post(flingStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycled.clear();
        removeAllViewsInLayout();
        firstPosition = 0;
        dataChanged = false;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Always null in this stub, whereas MeetMe's HorizontalListView returns the child view of
        // the currently selected item.
        return null;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    /** Scrolls so that the item at the position is the first one shown. */
    @Override
    public void setSelection(int position) {
        recycleAll();
        firstPosition = adapter == null ? 0 : Math.max(0, Math.min(position, adapter.getCount() - 1));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && adapter != null && adapter.getCount() > 0) {
            // As tall as the items: the first one tells.
            View child = obtainView(0);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec(child, 0));
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(0, child);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int startLeft = getChildCount() > 0 ? getChildAt(0).getLeft() : getPaddingLeft();
        if (dataChanged || changed) {
            dataChanged = false;
            recycleAll();
            if (firstPosition >= adapter.getCount()) {
                firstPosition = 0;
                startLeft = getPaddingLeft();
            }
        }
        if (getChildCount() == 0) {
            fillFrom(startLeft);
        }
        scrollByPixels(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        boolean handled = super.dispatchTouchEvent(event);
        return gestures.onTouchEvent(event) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /** Moves the items left by dx pixels (right for a negative dx), within the ends of the row. */
    private void scrollByPixels(int dx) {
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int contentLeft = getPaddingLeft();
        int contentRight = getWidth() - getPaddingRight();
        View first = getChildAt(0);
        View last = getChildAt(getChildCount() - 1);
        boolean lastShown = firstPosition + getChildCount() >= adapter.getCount();
        if (dx > 0 && lastShown) {
            dx = Math.max(0, Math.min(dx, last.getRight() - contentRight));
        }
        if (dx < 0 && firstPosition == 0) {
            dx = Math.min(0, Math.max(dx, first.getLeft() - contentLeft));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
        }
        // Off-screen views go back to the pool; the gaps are filled from it.
        while (getChildCount() > 1 && getChildAt(0).getRight() <= contentLeft) {
            View gone = getChildAt(0);
            removeViewInLayout(gone);
            recycle(firstPosition, gone);
            firstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= contentRight) {
            View gone = getChildAt(getChildCount() - 1);
            removeViewInLayout(gone);
            recycle(firstPosition + getChildCount(), gone);
        }
        fillFrom(getChildAt(0).getLeft());
        invalidate();
    }

    /** Adds views right of the last child and left of the first until the row is covered. */
    private void fillFrom(int left) {
        int contentRight = getWidth() - getPaddingRight();
        int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : left;
        int next = firstPosition + getChildCount();
        while (right < contentRight && next < adapter.getCount()) {
            View child = addChild(next, -1);
            child.layout(right, getPaddingTop(), right + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            right += child.getMeasuredWidth();
            next++;
        }
        int firstLeft = getChildCount() > 0 ? getChildAt(0).getLeft() : left;
        while (firstLeft > getPaddingLeft() && firstPosition > 0) {
            firstPosition--;
            View child = addChild(firstPosition, 0);
            child.layout(firstLeft - child.getMeasuredWidth(), getPaddingTop(), firstLeft,
                    getPaddingTop() + child.getMeasuredHeight());
            firstLeft -= child.getMeasuredWidth();
        }
    }

    private View addChild(int position, int index) {
        View child = obtainView(position);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, childHeightSpec(child, getHeight() - getPaddingTop() - getPaddingBottom()));
        return child;
    }

    private int childHeightSpec(View child, int available) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null && params.height >= 0) {
            return MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        }
        if (available <= 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(available,
                params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        View convert = null;
        if (type >= 0 && type < recycled.size() && !recycled.get(type).isEmpty()) {
            convert = recycled.get(type).remove(0);
        }
        return adapter.getView(position, convert, this);
    }

    private void recycle(int position, View view) {
        int type = adapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        while (recycled.size() <= type) {
            recycled.add(new ArrayList<View>());
        }
        recycled.get(type).add(view);
    }

    private void recycleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter != null && firstPosition + i < adapter.getCount()) {
                recycle(firstPosition + i, getChildAt(i));
            }
        }
        removeAllViewsInLayout();
    }
}
