/*
 * Stand-in for the Android-PullToRefresh library's PullToRefreshListView: pull-to-refresh around a
 * ListView. As in the library, the list carries one header row and one footer row of its own, so
 * the caller's rows start at list position 1 (the callers subtract it) and a footer the caller
 * adds is the second.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.addHeaderView(new FrameLayout(context), null, false);
        list.addFooterView(new FrameLayout(context), null, false);
        return list;
    }
}
