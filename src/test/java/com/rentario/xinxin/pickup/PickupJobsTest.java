/*
 * Starts a server per test with an account for the signed-in user, seeds wishes and their pushes
 * directly in the server's store, then drives the real screens (sign-in, main tabs, card deck,
 * wish track, wish detail, history) and checks both the views and the store. sees and answer send
 * protocol requests straight to server.answer, the way another user's app would, while track,
 * handedOut and pushing read the store. Store access takes the store's lock, because the app's
 * requests reach the server on other threads. Replies arrive in real time while the screens wait
 * on the main looper, so until polls a condition and advances the looper between polls. After each
 * test the static music id is reset and the server stopped.
 */
package com.rentario.xinxin.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.protocol.Business;
import com.net.protocol.FinishPushingWishReq;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UploadChatUserReq;
import com.net.protocol.UploadPullUserReq;
import com.net.protocol.WishMsg_subcmd_types;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.heartsound.WishActivity;
import com.rentario.xinxin.heartsound.WishTrackActivity;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import okio.ByteString;
import standin.server.Accounts;
import standin.server.PickupRequests;
import standin.server.StandInServer;
import standin.server.Wishes;

/**
 * The pairing jobs from the main screen against the stand-in server: the card deck and its rules,
 * answering or dismissing a card, the push status on the bottom button, the track of the wish being
 * pushed, and the history of ended pairings.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupJobsTest {
    /**
     * The signed-in user's phone; user(n) adds n to it, so every n used must be distinct and
     * nonzero to give a separate account.
     */
    private static final long PHONE = 13900000001L;

    /**
     * A new server is started for each test in startServer, so no store state carries over between
     * tests.
     */
    private StandInServer server;
    private Accounts.User me;
    /**
     * Set by openDeck and read by pairingButton, so pairingButton only works after openDeck.
     */
    private MainActivity main;

    @Before
    public void startServer() {
        server = StandIn.start();
        // The signed-in account, with gender value 1; accounts made by user get 2.
        me = StandIn.account(server, PHONE, "secret12", "小明", 1);
    }

    @After
    public void stopServer() {
        // musicId is static on MyApplication and the history test's play button sets it, so it is
        // reset here to keep it from leaking into later tests.
        MyApplication.musicId = "";
        server.stop();
    }

    private Accounts.User user(int n, String nick) {
        return StandIn.account(server, PHONE + n, "secret12", nick, 2);
    }

    /** The author's wish, pushed from now on for the given minutes (a new push ends the author's last). */
    private Wishes.Wish push(Accounts.User author, String text, int minutes) {
        // The lock keeps server threads from reading a half-built wish while the app is polling.
        synchronized (server.store()) {
            Wishes wishes = server.store().part(Wishes.class);
            Wishes.Wish w = new Wishes.Wish();
            w.uid = author.id;
            w.sceneDesc = text;
            w.nickname = author.nickname;
            w.gender = author.gender;
            w.city = "杭州市";
            w.sendTime = System.currentTimeMillis();
            wishes.add(w);
            wishes.startPush(w, w.sendTime);
            // Overrides whatever end startPush set, so the push lasts exactly the given minutes;
            // for example 10 gives an end 600000 ms after sendTime, which the deck shows as
            // 配对00:09:.. once the first second has passed.
            w.pushEndTime = w.sendTime + minutes * 60000L;
            return w;
        }
    }

    /** The viewer's app shows the wish as a card (and answers it), through the server's requests. */
    private void sees(Accounts.User viewer, Wishes.Wish w, boolean answers) {
        // Ids go over the protocol as UTF-8 ByteStrings; the coordinates are zero because only the
        // user, wish and city matter to these tests.
        UploadPullUserReq pull = new UploadPullUserReq.Builder().userID(ByteString.encodeUtf8(viewer.id))
                .wishUserID(ByteString.encodeUtf8(w.uid)).wishMsgID(w.id).rcmdReason(ByteString.encodeUtf8("同城"))
                .city(ByteString.encodeUtf8("杭州市")).longitude(0d).latitude(0d).build();
        // Records that the viewer's app showed the wish as a card.
        answer(WishMsg_subcmd_types.SUBCMD_UploadPullUser, new Request.Builder().setExtension(Protocol.uploadPullUserReq, pull));
        if (answers) {
            UploadChatUserReq chat = new UploadChatUserReq.Builder().userID(ByteString.encodeUtf8(viewer.id))
                    .wishUserID(ByteString.encodeUtf8(w.uid)).wishMsgID(w.id).build();
            // Only an answering viewer also sends the chat report, which is what the track screen
            // counts as a reply.
            answer(WishMsg_subcmd_types.SUBCMD_UploadChatUser, new Request.Builder().setExtension(Protocol.uploadChatUserReq, chat));
        }
    }

    private void answer(WishMsg_subcmd_types subcmd, Request.Builder request) {
        // Calls the server's handler directly with the wish-message command and the given
        // subcommand, and fails the test unless errcode is 0.
        assertEquals(0, (int) server.answer(Business.CMD_WishMsg.getValue(), subcmd.getValue(), request.build()).errcode);
    }

    private PickupRequests.Track track(Wishes.Wish w) {
        synchronized (server.store()) {
            // Null until the server has recorded that the signed-in user's app showed this wish.
            return server.store().part(PickupRequests.Data.class).track(me.id, w.id);
        }
    }

    private boolean handedOut(Wishes.Wish w) {
        synchronized (server.store()) {
            // The server keeps, per user, the ids of wishes it handed out as cards; a user with no
            // entry gets null, which counts as not handed out.
            List<Integer> ids = server.store().part(PickupRequests.Data.class).handedOut.get(me.id);
            return ids != null && ids.contains(w.id);
        }
    }

    private boolean pushing(Wishes.Wish w) {
        synchronized (server.store()) {
            // Checks the push against the current wall-clock time, under the same lock that push
            // and the server use.
            return w.isPushing(System.currentTimeMillis());
        }
    }

    /** Signs in through the sign-in screen and opens the main screen; its first tab is the deck. */
    private PickupOtherActivity openDeck() {
        main = Screens.open(StandIn.signIn(PHONE, "secret12"));
        // The main screen's current activity is the first tab's, which is the deck right after
        // opening.
        return (PickupOtherActivity) main.getCurrentActivity();
    }

    private View pairingButton() {
        // Tab 0's own view, which carries the badge and, while a push runs, opens the wish track
        // on a click.
        return main.getTabHost().getTabWidget().getChildTabViewAt(0);
    }

    private static String bottomText() {
        // The bottom label belongs to the application object, so it is read from there rather than
        // from a screen.
        return MyApplication.getInst().bottom_text_1.getText().toString();
    }

    /** The list's own rows, without the header and footer views around them. */
    private static ListAdapter rows(ListView list) {
        // Null until the list gets its adapter; once set, the cast assumes the list wraps its rows
        // with header and footer views.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs the main looper with its clock moving on until the condition holds: the screens' delays
     * and animations go by the looper's clock, while replies and the deck's scan come on other
     * threads in real time.
     */
    private static void until(String what, Callable<Boolean> condition) {
        // The deadline runs on wall-clock time, because the looper clock is moved by hand inside
        // the loop.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("waited 15 s: " + what);
                }
                // Each pass moves the looper clock 25 ms, firing due delays and animations, and
                // then sleeps 20 ms of real time so that server and scan threads can make
                // progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void during(final long ms) {
        // Through until, the looper clock moves about 25 ms per pass of at least 20 ms real time,
        // so during(2000) moves it by roughly as much as the real wait or more.
        final long end = System.currentTimeMillis() + ms;
        until("time", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void untilCard(final PickupOtherActivity deck, final String text) {
        until("the card " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The card counts as shown only when it is visible and carries the given text, so
                // a card still being replaced does not match.
                return deck.layout_card.getVisibility() == View.VISIBLE && text.equals(text(deck.tv_text));
            }
        });
    }

    @Test
    public void deckShowsOthersPushedWishesOneAtATimeAndReportsEachShownCard() {
        Accounts.User ann = user(1, "安");
        Accounts.User bob = user(2, "波");
        // The user's own wish is pushed too, to check below that it never comes as a card.
        push(me, "我自己的心声", 30);
        // Ann's next push ends this one, so it stays in the store as an ended push.
        Wishes.Wish ended = push(ann, "安已结束的心声", 30);
        Wishes.Wish a = push(ann, "安的心声", 10);
        Wishes.Wish b = push(bob, "波的心声", 30);
        final PickupOtherActivity deck = openDeck();

        // Bob's wish, pushed last, is the first card shown.
        untilCard(deck, "波的心声");
        assertEquals("波", text(deck.tv_nick));
        assertEquals("杭州市", text(deck.tv_location));
        assertEquals(String.valueOf(CommonUitl.getAge("1995-06-01")), text(deck.tv_age));
        // A 30-minute push already shows less than 30 minutes left once the card appears.
        assertTrue(text(deck.tv_time), text(deck.tv_time).startsWith("配对00:29:"));
        // Showing the card reports it to the server, which then holds a track for it.
        assertTrue(track(b) != null);

        during(2000); // the card's entrance, which takes no taps
        Screens.tap(deck, deck.findViewById(R.id.layout_dismiss));
        untilCard(deck, "安的心声");
        assertTrue(text(deck.tv_time), text(deck.tv_time).startsWith("配对00:09:"));
        assertTrue(track(a) != null);

        // neither the user's own wish nor one whose push has ended comes as a card
        Screens.tap(deck, deck.findViewById(R.id.layout_dismiss));
        // Own and ended wishes are never handed out, so the deck runs empty after two dismissals.
        until("no card left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deck.layout_no_card.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, deck.layout_card.getVisibility());
        assertEquals(null, track(ended));
        // The ended wish was never even handed to the deck, not only hidden by it.
        assertFalse(handedOut(ended));
    }

    @Test
    public void deckDropsExpiredCardsAndRefillsOnlyBelowFourCards() {
        // Four cards fill the deck; the fourth push ends in 10 minutes so that it can be made to
        // expire below.
        push(user(1, "甲"), "一", 30);
        push(user(2, "乙"), "二", 30);
        push(user(3, "丙"), "三", 30);
        push(user(4, "丁"), "四", 10);
        final PickupOtherActivity deck = openDeck();
        // The card pushed last comes first.
        untilCard(deck, "四");

        final Wishes.Wish fifth = push(user(5, "戊"), "五", 30);
        // With four cards held, no refill is asked for, so after 1.5 s the fifth wish is still not
        // handed out.
        during(1500);
        assertFalse(handedOut(fifth));

        // the device clock 20 minutes behind the server's: the card ending in 10 minutes is over
        SharePrefUtil.saveLong("TIME_DIF", -20 * 60000L);
        // The expired card is dropped, and the deck moves on to the next one.
        untilCard(deck, "三");
        // Dropping one card leaves three, which is below four, so the deck pulls more and the
        // fifth wish is handed out.
        until("a refill with three cards left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return handedOut(fifth);
            }
        });
    }

    @Test
    public void answeringACardSendsTheReplyAndDismissingDoesNot() {
        Accounts.User ann = user(1, "安");
        final Wishes.Wish a = push(ann, "安的心声", 30);
        Wishes.Wish b = push(user(2, "波"), "波的心声", 30);
        final PickupOtherActivity deck = openDeck();
        untilCard(deck, "波的心声");
        during(2000); // the card's entrance

        Screens.tap(deck, deck.findViewById(R.id.layout_dismiss));
        untilCard(deck, "安的心声");
        // Answering opens the input row instead of sending anything.
        Screens.tap(deck, deck.findViewById(R.id.layout_chat));
        assertEquals(View.VISIBLE, deck.layout_input.getVisibility());
        ((EditText) deck.findViewById(R.id.edit_content)).setText("嗨嗨");
        Screens.tap(deck, deck.findViewById(R.id.btn_send));
        // Two characters are refused with a toast and nothing is sent.
        assertEquals("回应至少三个字哦~", StandIn.lastToast());
        ((EditText) deck.findViewById(R.id.edit_content)).setText("你好呀");
        Screens.tap(deck, deck.findViewById(R.id.btn_send));
        until("the answer is reported and the card gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the chat report and the card's removal have to show before the test moves
                // on.
                return track(a) != null && track(a).chatted && deck.layout_no_card.getVisibility() == View.VISIBLE;
            }
        });
        // Dismissing Bob's card earlier reported it as shown, but not as answered.
        assertFalse(track(b).chatted);
        // The reply goes out as a text chat message in the conversation named "run_" plus the
        // author's id, and the chat SDK has marked it as sent.
        EMMessage sent = EMChatManager.getInstance().getConversation("run_" + ann.id).getLastMessage();
        assertEquals("你好呀", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
    }

    @Test
    public void pushStatusDrivesTheBottomButtonAndTheTrackStopsThePush() {
        Wishes.Wish mine = push(me, "我的心声", 30);
        // Two viewers saw the wish and only Ann answered, which gives the header's 2 paired and 1
        // reply below.
        sees(user(1, "安"), mine, true);
        sees(user(2, "波"), mine, false);
        openDeck();
        until("the push status", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bottom text counts the push down from 30 minutes, and the pairing tab shows
                // its badge.
                return bottomText().startsWith("配对中00:29:")
                        && pairingButton().findViewById(R.id.tv_tab_badge).getVisibility() == View.VISIBLE;
            }
        });

        pairingButton().performClick();
        // While a push runs, the pairing tab starts the track screen as a new activity.
        Intent intent = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(WishTrackActivity.class.getName(), intent.getComponent().getClassName());
        final WishTrackActivity track = Screens.open(intent);
        final ListView list = ((PullToRefreshListView) track.findViewById(R.id.listview)).getRefreshableView();
        until("the tracks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows are the two users who were shown the wish.
                return rows(list) != null && rows(list).getCount() == 2;
            }
        });
        // the screen's header comes after the list's own
        final View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        assertEquals("配对2人", text(header.findViewById(R.id.tv_receive_count)));
        assertEquals("1人回应", text(header.findViewById(R.id.tv_chat_count)));
        // Bob, who saw the wish last, comes first.
        assertEquals("波", text(rows(list).getView(0, null, list).findViewById(R.id.tv_nick)));

        Screens.tap(track, track.findViewById(R.id.btn_stop));
        // Stopping asks for confirmation in a dialog whose OK sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until("the push ends", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "配对结束".equals(text(header.findViewById(R.id.tv_time)));
            }
        });
        // The server's record of the push has ended, not only the header text.
        assertFalse(pushing(mine));
        // Moving the looper 5 s lets the track screen's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(track.isFinishing());
        until("the bottom button offers a new pairing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "我要配对".equals(bottomText());
            }
        });
    }

    @Test
    public void deletingThePushedWishEndsItsPush() {
        final Wishes.Wish mine = push(me, "我的心声", 30);
        openDeck();
        until("the push status", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bottomText().startsWith("配对中");
            }
        });
        pairingButton().performClick();
        Intent trackIntent = shadowOf((Activity) main).getNextStartedActivity();
        WishTrackActivity track = Screens.open(trackIntent);

        // the wish's detail, where it is deleted
        Intent detail = Screens.tap(track, track.findViewById(R.id.btn_next));
        assertEquals(mine.id, ((WishMsg) detail.getParcelableExtra("key_wish")).id);
        final WishActivity wish = Screens.open(detail);
        Screens.tap(wish, wish.findViewById(R.id.btn_delete));
        // Deleting also asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until("the wish is deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wish.isFinishing();
            }
        });
        // The server has marked the wish as deleted.
        assertTrue(mine.deleted);
        // Robolectric does not pass results between activities by itself, so the detail's result
        // is handed to the track screen here.
        shadowOf(track).receiveResult(detail, Activity.RESULT_OK, shadowOf(wish).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // With the result in, the bottom text offers a new pairing and the user no longer counts
        // as pushing.
        assertEquals("我要配对", bottomText());
        assertFalse(MyApplication.getInst().user.hasPushWish);
        assertTrue(track.isFinishing());

        // a track opened as the wish is deleted elsewhere closes, telling its caller
        final WishTrackActivity stale = Screens.open(trackIntent);
        until("the deleted wish's track closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stale.isFinishing();
            }
        });
        assertEquals("该心声已被删除", StandIn.lastToast());
        assertTrue(shadowOf(stale).getResultIntent().getBooleanExtra("KEY_IS_DEL", false));
    }

    @Test
    public void historyPagesEndedPairingsAndPlaysAndChatsFromAPastCard() {
        Accounts.User ann = user(1, "安");
        Wishes.Wish last = null;
        // Each push by Ann ends her previous one and is shown to the signed-in user, which leaves
        // 21 ended pairings in the history.
        for (int i = 1; i <= 21; i++) {
            last = push(ann, "心声" + i, 30);
            sees(me, last, false);
        }
        synchronized (server.store()) {
            // Scene type 2 with a JSON song makes the newest card playable; its musicID and
            // songName make up the music id checked below.
            last.sceneType = 2;
            last.sceneContent = "{\"songName\":\"晴天\",\"musicID\":\"m1\",\"musicFileUrl\":\"http://music.example/m1.mp3\"}";
        }
        // Ends Ann's last push, so all 21 wishes count as ended.
        answer(WishMsg_subcmd_types.SUBCMD_FinishPushingWish, new Request.Builder().setExtension(
                Protocol.finishPushingWishReq, new FinishPushingWishReq.Builder().userID(ByteString.encodeUtf8(ann.id)).build()));
        PickupOtherActivity deck = openDeck();
        final HistoryCardActivity history = Screens.open(Screens.tap(deck, deck.findViewById(R.id.tv_view_history)));
        final ListView list = history.ptrLv.getRefreshableView();
        until("the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds 20 of the 21 wishes.
                return rows(list) != null && rows(list).getCount() == 20;
            }
        });
        // A full first page leaves pulling from both ends open.
        assertEquals(PullToRefreshBase.Mode.BOTH, history.ptrLv.getMode());
        // Newest first: the card pushed last leads the list.
        assertEquals("心声21", text(rows(list).getView(0, null, list).findViewById(R.id.tv_title)));

        // pulling up at the end of the list brings the last, short page and ends pulling up
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        long down = SystemClock.uptimeMillis();
        // A synthetic drag from y 350 to y 50 in 20 moves of 15 px over 300 ms, long enough to
        // trigger the pull-up refresh.
        history.ptrLv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 350, 0));
        for (int i = 1; i <= 20; i++) {
            history.ptrLv.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, 350 - i * 15, 0));
        }
        history.ptrLv.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 100, 50, 0));
        until("the last page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).getCount() == 21;
            }
        });
        // The last page brings the oldest wish, at row index 20.
        assertEquals("心声1", text(rows(list).getView(20, null, list).findViewById(R.id.tv_title)));
        // A page shorter than 20 leaves pulling from the start only.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, history.ptrLv.getMode());

        // a past card's song plays, the card is reported, and its chat opens
        rows(list).getView(0, null, list).findViewById(R.id.iv_play).performClick();
        // Playing stores the song as musicID, a hyphen, then songName.
        assertEquals("m1-晴天", MyApplication.musicId);
        // Tapping the card's time opens the menu that the two choices below answer.
        rows(list).getView(0, null, list).findViewById(R.id.tv_time).performClick();
        Screens.choose(0); // 举报
        Screens.choose(0); // the first reason
        until("the report is taken", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功".equals(StandIn.lastToast());
            }
        });
        // The server records the signed-in user as a reporter of that wish.
        assertTrue(last.reports.contains(me.id));
        rows(list).getView(0, null, list).findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the card's wish under "key_wish".
        assertEquals(last.id, ((WishMsg) chat.getParcelableExtra("key_wish")).id);
    }
}
