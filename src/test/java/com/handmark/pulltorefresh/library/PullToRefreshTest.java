/*
 * Builds a pull-to-refresh list of three rows at 480 by 800 px, drives it with synthetic drags and
 * records each refresh the listener hears. A refresh stays open until onRefreshComplete, so a pull
 * made in the meantime starts nothing. The second test swaps in the two-callback listener to tell
 * which end each refresh came from.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The mode decides which end a pull refreshes from; onRefreshComplete ends the refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    private PullToRefreshListView ptr;
    /** One entry per refresh: "start" or "end", as isHeaderShown() told inside the listener. */
    private final List<String> refreshes = new ArrayList<String>();

    @Before
    public void setUp() {
        // It is measured and laid out by hand because no window hosts it, and the pull distances
        // only mean something once it has a size.
        ptr = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        ptr.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // isHeaderShown, read inside the callback, tells a refresh from the top header
                // ("start") from one at the bottom ("end").
                refreshes.add(refreshView.isHeaderShown() ? "start" : "end");
            }
        });
    }

    /** A finger drag over the widget from one height to another, in small moves. */
    private void drag(float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        // Twenty moves 10 ms apart, with the up at 300 ms. For example, drag(100, 500) moves 20 px
        // per step.
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    @Test
    public void pullsRefreshOnlyFromTheEndsTheModeAllows() {
        ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A 60 px pull is expected to fall short of the distance that triggers a refresh.
        drag(100, 160);            // too short to refresh
        // An upward drag pulls from the end, which PULL_FROM_START does not allow.
        drag(600, 300);            // the end is not allowed
        assertTrue(refreshes.isEmpty());
        drag(100, 500);
        assertEquals("[start]", refreshes.toString());
        drag(100, 500);            // still refreshing: no second refresh
        assertEquals(1, refreshes.size());
        ptr.onRefreshComplete();
        assertFalse(ptr.isHeaderShown());

        ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // In this mode the downward drag starts nothing, and only the upward one refreshes,
        // recorded as "end".
        drag(100, 500);
        drag(600, 200);
        assertEquals("[start, end]", refreshes.toString());
        ptr.onRefreshComplete();

        ptr.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(100, 500);
        drag(600, 200);
        // autoRefresh is ignored too while the mode is DISABLED, so the count stays at 2.
        ptr.autoRefresh();
        assertEquals(2, refreshes.size());
    }

    @Test
    public void autoRefreshRunsTheStartRefreshUntilComplete() {
        final List<String> calls = new ArrayList<String>();
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        // In BOTH mode, autoRefresh refreshes from the start end, shows the header and calls
        // onPullDownToRefresh.
        ptr.autoRefresh();
        assertTrue(ptr.isHeaderShown());
        // A second autoRefresh while the first is still running starts nothing.
        ptr.autoRefresh();
        assertEquals("[down]", calls.toString());
        ptr.onRefreshComplete();
        assertFalse(ptr.isHeaderShown());
        // With the refresh completed, an upward drag reaches onPullUpToRefresh.
        drag(600, 200);
        assertEquals("[down, up]", calls.toString());
    }
}
