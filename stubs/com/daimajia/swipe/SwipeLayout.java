/*
 * Stand-in for daimajia AndroidSwipeLayout's SwipeLayout: a row whose last child (the surface)
 * slides left under the finger to reveal the first child (the bottom view with the row's actions,
 * kept at the right edge). Released past half the bottom view's width it stays open, else it
 * closes; a tap on an open surface closes it, a tap on a closed one is the list's item click.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** Told when the row comes to rest open or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    /** How far the surface is slid left, 0 (closed) to the bottom view's width (open). */
    private int offset;
    private boolean open;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getDragRange() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View bottomView = getChildAt(0);
            int r = getWidth() - getPaddingRight();
            bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        }
        setOffset(open ? getDragRange() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // A touch on the open surface belongs to the row: it closes it.
                return open && isOnSurface(event.getX());
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return getDragRange() > 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfSwiped(event)) {
                    int range = getDragRange();
                    setOffset(Math.max(0, Math.min(range, downOffset + Math.round(downX - event.getX()))));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle(offset > getDragRange() / 2);
                } else if (open) {
                    close();
                } else {
                    performRowClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(open);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
        dragging = false;
    }

    private boolean startDragIfSwiped(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!dragging && getDragRange() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /** A tap on the closed row is the list's item click (or this view's click outside a list). */
    private void performRowClick() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }

    private boolean isOnSurface(float x) {
        View surface = getSurfaceView();
        return surface != null && x < surface.getRight() - offset;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        View surface = getSurfaceView();
        if (surface != null && getChildCount() > 1) {
            surface.setTranslationX(-offset);
        }
    }

    private void settle(boolean toOpen) {
        setOffset(toOpen ? getDragRange() : 0);
        if (open != toOpen) {
            open = toOpen;
            for (SwipeListener listener : new ArrayList<SwipeListener>(listeners)) {
                if (toOpen) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }
}
