package com.rentario.xinxin.pickup;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pairing tab's card deck and the history of ended pairings it opens (no server). */
@RunWith(RobolectricTestRunner.class)
public class PickupScreensTest {

    @Test
    public void deckWaitsForCardsAndHistoryMarksNewOnes() {
        Screens.signIn(Screens.user("u1", "小新", 1, "上海市", "上海市"));
        ActivityController<PickupOtherActivity> controller = Robolectric.buildActivity(PickupOtherActivity.class).setup();
        PickupOtherActivity deck = controller.get();
        // no card until a pull for cards brings some
        assertEquals(View.GONE, deck.layout_card.getVisibility());
        assertEquals(View.GONE, deck.layout_input.getVisibility());

        HistoryCardActivity history = Screens.open(Screens.tap(deck, deck.findViewById(com.rentario.xinxin.R.id.tv_view_history)));
        assertEquals("结束配对的心声", history.tv_titlebar_title.getText().toString());
        assertEquals("配对", history.btn_back.getText().toString());
        assertEquals(View.GONE, history.iv_flag.getVisibility());
        // new cards reaching the deck meanwhile are marked on the way back to it
        NotificationCenter.defaultCenter().publish(new NewCardEvent());
        assertEquals(View.VISIBLE, history.iv_flag.getVisibility());

        controller.pause().stop().destroy();
    }
}
