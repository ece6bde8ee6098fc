/*
 * Drives the wheel, the numeric adapters, the side index bar and the emoji converter directly
 * under Robolectric, without an activity. Views are measured and laid out by hand, and touches are
 * sent as built MotionEvents. Listeners record what they are told into lists, which the tests
 * compare as strings so that order and repeats both show.
 */
package cn.pritenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.CirlcleNumbericWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.ppi.emoji.emojiParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the pickers rest on: the date wheels, the city index bar, and stored nicknames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every event uses x = 10 and down time 0, and only action, event time and y vary, which is
     * all the vertical widgets here read.
     */
    private static void touch(View view, int action, long time, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 10, y, 0));
    }

    /**
     * Asks the adapter for a fresh item view, with no recycled view and no parent, and reads its
     * text so the format string can be checked.
     */
    private static String text(NumericWheelAdapter adapter, int index) {
        return ((TextView) adapter.getItem(index, null, null)).getText().toString();
    }

    @Test
    public void wheelTellsEachCurrentItemChangeWithOldAndNew() {
        WheelVerticalView wheel = new WheelVerticalView(app);
        wheel.setViewAdapter(new NumericWheelAdapter(app, 1, 12, "%02d"));
        final List<String> changes = new ArrayList<String>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        // Setting the same index a second time is expected to fire no listener, so only one "0>3"
        // is recorded.
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(3);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
        // One item's height is taken as a fifth of the measured height, on the assumption that
        // five items fill the wheel.
        int itemHeight = wheel.getMeasuredHeight() / 5;

        // A slow drag up by two items and a bit turns the wheel two items on, one at a time.
        long t = SystemClock.uptimeMillis();
        float y = 3 * itemHeight;
        touch(wheel, MotionEvent.ACTION_DOWN, t, y);
        // Twenty-two moves of a tenth of an item each, one second apart, add up to 2.2 items
        // slowly enough that release gives no fling. The wheel is expected to report 3>4 and 4>5
        // as separate changes.
        for (int i = 1; i <= 22; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, t + i * 1000, y - i * itemHeight / 10f);
        }
        touch(wheel, MotionEvent.ACTION_UP, t + 30000, y - 2.2f * itemHeight);
        assertEquals("[0>3, 3>4, 4>5]", changes.toString());
        assertEquals(5, wheel.getCurrentItem());

        // An index past the end is clamped to the last index, 11 for the twelve values 1..12.
        wheel.setCurrentItem(40);
        assertEquals(11, wheel.getCurrentItem());
    }

    @Test
    public void numericAdaptersWriteTheirRangeAndShrinkTheWheel() {
        NumericWheelAdapter days = new NumericWheelAdapter(app, 1, 31, "%02d");
        assertEquals(31, days.getItemsCount());
        assertEquals("01", text(days, 0));
        assertEquals("31", text(days, 30));
        // Index 31 is past the 31 items at 0..30, so null comes back instead of a view.
        assertEquals(null, days.getItem(31, null, null));
        // The circular form repeats the range: index 13 of 1..12 is 2.
        assertEquals("2", text(new CirlcleNumbericWheelAdapter(app, 1, 12), 13));

        WheelVerticalView wheel = new WheelVerticalView(app);
        wheel.setViewAdapter(days);
        wheel.setCurrentItem(30);
        // Lowering the maximum to 28 moves a wheel that stood on index 30 (day 31) to the new last
        // index, 27 (day 28).
        days.setMaxValue(28);
        assertEquals(27, wheel.getCurrentItem());
        assertEquals("28", text(days, 27));
    }

    @Test
    public void sideBarReportsTheTouchedKeyOncePerChange() {
        SideBar bar = new SideBar(app);
        TextView overlay = new TextView(app);
        bar.setKeys(Arrays.asList("#", "A", "B", "C", "D", "E"));
        bar.setTextView(overlay);
        final List<Integer> indexes = new ArrayList<Integer>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int index) {
                indexes.add(index);
            }
        });
        // Six keys over 600 px give key index = y / 100. So y 250 is index 2 ("B"), 260 stays at 2
        // and is not reported again, and 450 is index 4 ("D").
        bar.layout(0, 0, 30, 600);  // 100 px a key

        touch(bar, MotionEvent.ACTION_DOWN, 0, 250);
        touch(bar, MotionEvent.ACTION_MOVE, 10, 260);
        touch(bar, MotionEvent.ACTION_MOVE, 20, 450);
        assertEquals("[2, 4]", indexes.toString());
        assertEquals("D", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A y far below the bar is expected to report the last key, index 5, once. The up that
        // follows reports nothing more and hides the overlay.
        touch(bar, MotionEvent.ACTION_MOVE, 30, 5000);
        touch(bar, MotionEvent.ACTION_UP, 40, 5000);
        assertEquals("[2, 4, 5]", indexes.toString());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void emojiNicknamesRoundTripThroughTheStoredForm() {
        // Mixes emoji written as surrogate pairs with text that already has the bracketed markup
        // form, to check that both come back unchanged.
        String nick = "心心\uD83D\uDE00\uD83D\uDC4D\uD83C\uDFFD [e]1f600[/e] ok";
        String stored = emojiParser.demojizedText(nick);
        // The stored form must contain no surrogate char at all.
        for (int i = 0; i < stored.length(); i++) {
            assertTrue(!Character.isSurrogate(stored.charAt(i)));
        }
        assertEquals(nick, emojiParser.emojiText(stored));
        assertEquals("心心 ok", emojiParser.demojizedText("心心 ok"));
        // A null passes through emojiText as null.
        assertEquals(null, emojiParser.emojiText(null));
    }
}
