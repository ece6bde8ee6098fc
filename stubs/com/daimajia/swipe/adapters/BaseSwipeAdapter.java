/*
 * Stand-in for daimajia AndroidSwipeLayout's BaseSwipeAdapter: a list adapter whose rows hold a
 * SwipeLayout (found by getSwipeLayoutResourceId). A new row is made by generateView and every row
 * is bound by fillValues. At most one position is open at a time: a recycled row shows open only
 * when bound to that position. closeItem and closeAllItems close rows.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The position each row's SwipeLayout is bound to now. */
    private final Map<SwipeLayout, Integer> boundPositions = new WeakHashMap<SwipeLayout, Integer>();
    private int openPosition = -1;

    private final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            Integer position = boundPositions.get(layout);
            openPosition = position == null ? -1 : position;
            for (SwipeLayout other : new ArrayList<SwipeLayout>(boundPositions.keySet())) {
                if (other != layout) {
                    other.close();
                }
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = boundPositions.get(layout);
            if (position != null && position == openPosition) {
                openPosition = -1;
            }
        }
    };

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        if (swipe != null) {
            if (!boundPositions.containsKey(swipe)) {
                swipe.addSwipeListener(swipeListener);
            }
            // Bound before it is set open or closed, so the listener sees the new position.
            boundPositions.put(swipe, position);
            if (position == openPosition) {
                swipe.open();
            } else {
                swipe.close();
            }
        }
        fillValues(position, v);
        return v;
    }

    public void closeItem(int position) {
        if (position == openPosition) {
            openPosition = -1;
        }
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(boundPositions.keySet())) {
            Integer bound = boundPositions.get(layout);
            if (bound != null && bound == position) {
                layout.close();
            }
        }
    }

    public void closeAllItems() {
        openPosition = -1;
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(boundPositions.keySet())) {
            layout.close();
        }
    }

    /** The library's spelling of notifyDataSetChanged. */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }
}
