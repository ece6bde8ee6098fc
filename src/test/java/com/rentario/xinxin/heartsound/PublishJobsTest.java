/*
 * Drives the publish, search and detail screens end to end against the server returned by
 * StandIn.start(), then checks what that server stored. start() creates and signs in the account
 * me before each test and stop() shuts the server down after it. Because replies arrive
 * asynchronously, each step waits through until, untilCount, untilFinished or started, which poll
 * a condition via StandIn.until instead of sleeping a fixed time. Stored results are read from
 * server.store() while holding its lock, and ask() sends WishMsg requests straight to the server
 * to seed other users' wishes and comments or to try deletes, so the music and film pages open
 * with known contents.
 */
package com.rentario.xinxin.heartsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import cn.dortanor.wishapi.http.HttpUtil;
import cn.dortanor.wishapi.http.WishHttp;
import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.movie.MovieService_1;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.dortanor.wishapi.music.MusicService_1;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.protocol.Business;
import com.net.protocol.AddMusicCommentReq;
import com.net.protocol.DelMusicCommentReq;
import com.net.protocol.SendMovieWishReq;
import com.net.protocol.SendMusicWishReq;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.UserComment;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.photopicker.AlbumHelperTest;
import com.rentario.xinxin.photopicker.ImageItem;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.Accounts;
import standin.server.Catalogue;
import standin.server.PublishRequests;
import standin.server.StandInServer;
import standin.server.Wishes;

import static standin.server.Call.bytes;

/**
 * Publishing wishes (text and pictures, music, film) and the music and film pages, each through
 * the app's own screens against the stand-in server and sites.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * A new server per test; every store read and every ask() goes through this instance.
     */
    private StandInServer server;
    /**
     * The signed-in account; wishes published through the screens are looked up under its id.
     */
    private Accounts.User me;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        // The account must exist on the server before the sign-in with the same number and
        // password below.
        me = StandIn.account(server, 13800000001L, "secret", "小海", 1);
        StandIn.signIn(13800000001L, "secret");
    }

    @After
    public void stop() {
        // Stopped after each test so the next start() begins with a new server.
        server.stop();
    }


    private static void until(Callable<Boolean> condition) {
        // Every wait in this class goes through here, under one label that StandIn.until receives
        // along with the condition.
        StandIn.until("the screen's replies", condition);
    }

    private static void untilCount(final AbsListView list, final int size) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == size;
            }
        });
    }

    private static void untilFinished(final Activity screen) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The Intent with which a screen started the given one, once it has (other starts are passed over). */
    private static Intent started(final Activity from, final Class<?> screen) {
        // A one-element array holds the result because the anonymous Callable can only capture
        // final locals.
        final Intent[] found = new Intent[1];
        until(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                // Drains the started-activity queue until the wanted screen turns up; Intents for
                // other screens are consumed and dropped, so a later call will not see them, and
                // an empty queue just returns false for the next poll.
                while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                    if (next.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The screen argument only fixes T; Screens.open starts whatever component the Intent
        // names.
        return Screens.open(intent);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static <V extends View> V view(Activity screen, int id) {
        // The cast is unchecked, so a wrong view type fails with ClassCastException where the
        // caller assigns the result.
        @SuppressWarnings("unchecked")
        V v = (V) screen.findViewById(id);
        return v;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's own adapter, without the header and footer wrapper. */
    private static Adapter adapter(AbsListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int count(AbsListView list) {
        Adapter a = adapter(list);
        // A list with no adapter yet counts as 0, so a wait on a count can start polling before
        // the first load sets an adapter.
        return a == null ? 0 : a.getCount();
    }

    private List<Wishes.Wish> wishesOf(String uid) {
        // Every read or write of the store in this class holds the store's lock.
        synchronized (server.store()) {
            return server.store().part(Wishes.class).of(uid);
        }
    }

    private Request ask(int subcmd, Request request) {
        // Calls the server's handler for the WishMsg command and the given subcommand directly,
        // without the app, and returns its reply.
        return server.answer(Business.CMD_WishMsg.getValue(), subcmd, request);
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void textAndWebPictureWishIsUploadedSentAndPushed() throws Exception {
        PublishPicActivity screen = open(PublishPicActivity.class, intent(PublishPicActivity.class));
        EditText edit = view(screen, R.id.edit_content);
        edit.setText("今天好想");
        // Four characters are below the minimum, so submit only shows the toast and sends nothing.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少输入7个字符哦~", StandIn.lastToast());
        // the draft is kept when the screen is left, and shown when it opens again
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen = open(PublishPicActivity.class, intent(PublishPicActivity.class));
        edit = view(screen, R.id.edit_content);
        assertEquals("今天好想", edit.getText().toString());

        // a picture from the image search: the add cell, then 网络图片
        AbsListView pics = view(screen, R.id.table_pics);
        // In a grid with no pictures, item 0 is the add cell; tapping its image brings up the
        // chooser.
        adapter(pics).getView(0, null, pics).findViewById(R.id.iv_img).performClick();
        Screens.choose("网络图片");
        // The chooser's 网络图片 choice starts the image search; started() waits for that Intent.
        Intent started = started(screen, ImageSearchActivity.class);
        ImageSearchActivity search = open(ImageSearchActivity.class, started);
        Intent result = pickWebPicture(search);
        // Robolectric does not hand the search screen's result back on its own, so it is delivered
        // here, and idling the main looper lets the publish screen process it.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(pics)); // the picture and the add cell

        edit.setText("今天好想去海边走一走");
        // Collects the PublishEvents posted while submit runs; it is unsubscribed right after the
        // screen finishes.
        Subscriber<PublishEvent> published = new Subscriber<PublishEvent>() {
            @Override
            public void onEvent(PublishEvent event) {
                events.add(event);
            }
        };
        NotificationCenter.defaultCenter().subscriber(PublishEvent.class, published);
        screen.findViewById(R.id.btn_submit).performClick();
        untilFinished(screen);
        NotificationCenter.defaultCenter().unsubscribe(PublishEvent.class, published);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Exactly one PublishEvent was posted for the one publish.
        assertEquals(1, events.size());
        // get(0) is taken as the newest wish of this account; the text-only publish below relies
        // on the same.
        Wishes.Wish wish = wishesOf(me.id).get(0);
        assertEquals("今天好想去海边走一走", wish.sceneDesc);
        assertEquals(1, wish.sceneType);
        // The stored push window is exactly Wishes.PUSH_TIME_MS long.
        assertEquals(Wishes.PUSH_TIME_MS, wish.pushEndTime - wish.pushBeginTime);
        // Pulls the first URL out of the urlList array in the JSON content; with no match
        // replaceAll returns the whole content, which then fails the check and is printed as its
        // message.
        String url = wish.sceneContent.replaceAll(".*\"urlList\":\\[\"([^\"]+)\".*", "$1");
        assertTrue(url, url.startsWith("http://pics.example/"));
        assertNotNull(HttpUtil.get(url, null)); // the uploaded picture is served
        // The picture's width and height travel in sceneContent next to its URL.
        assertTrue(wish.sceneContent, wish.sceneContent.contains("\"width\":640,\"height\":400"));
        // The app keeps the wish it just pushed as lastPushMsg, and its id matches the stored one.
        assertEquals(wish.id, MyApplication.getInst().lastPushMsg.wish.id);
        // A successful publish removes the draft, so the next open starts with an empty box.
        assertEquals(null, SharePrefUtil.getString("PUBLISH_EDITING", null));

        // without a picture the wish is text only, sent without an upload
        screen = open(PublishPicActivity.class, intent(PublishPicActivity.class));
        assertEquals("", ((EditText) view(screen, R.id.edit_content)).getText().toString());
        ((EditText) view(screen, R.id.edit_content)).setText("只是想说说话而已");
        screen.findViewById(R.id.btn_submit).performClick();
        untilFinished(screen);
        wish = wishesOf(me.id).get(0);
        // Type 0 with empty content: no picture was added, so nothing was uploaded.
        assertEquals(0, wish.sceneType);
        assertEquals("", wish.sceneContent);
    }

    /**
     * Filled only by the subscriber in textAndWebPictureWishIsUploadedSentAndPushed; JUnit makes a
     * new instance per test, so it starts empty each time.
     */
    private final List<Object> events = new ArrayList<Object>();

    /** Searches the web pictures for 海, picks the first and confirms. */
    private Intent pickWebPicture(final ImageSearchActivity search) throws Exception {
        // AlbumHelperTest's provider is registered under MediaStore.AUTHORITY so that MediaStore
        // calls made during the pick reach it.
        Robolectric.setupContentProvider(AlbumHelperTest.MediaProvider.class, MediaStore.AUTHORITY);
        final PullToRefreshGridView grid = view(search, R.id.gridview);
        EditText key = view(search, R.id.edit_content);
        // A query with no results comes first: the grid must switch pulling off once it knows
        // there is nothing more to load.
        key.setText("没有这种图");
        until(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getMode() == PullToRefreshBase.Mode.DISABLED;
            }
        });
        key.setText("海");
        // Changing the text starts a new search; 海 gives two pictures.
        untilCount(grid.getRefreshableView(), 2);
        // both pictures came on the first page: no more to pull
        assertEquals(PullToRefreshBase.Mode.DISABLED, grid.getMode());
        AbsListView cells = grid.getRefreshableView();
        // Ticking the first picture's isselected mark is what enables btn_next.
        adapter(cells).getView(0, null, cells).findViewById(R.id.isselected).performClick();
        assertTrue(search.btn_next.isEnabled());
        search.btn_next.performClick();
        untilFinished(search);
        Intent result = shadowOf(search).getResultIntent();
        ImageItem photo = result.getParcelableExtra("photo");
        // The chosen web picture has been saved to a local file that is not empty.
        assertTrue(new File(photo.imagePath).length() > 0);
        return result;
    }

    @Test
    public void musicWishFromSearchWithPreview() throws Exception {
        final MusicSearchActivity search = open(MusicSearchActivity.class, intent(MusicSearchActivity.class));
        final ListView list = ((PullToRefreshListView) view(search, R.id.listview)).getRefreshableView();
        // nothing searched yet: the newest songs
        untilCount(list, 10);
        ((EditText) view(search, R.id.edit_content)).setText("海");
        // Typing the key replaces the 10 newest songs with the 3 matches.
        untilCount(list, 3);
        MusicSearchResult first = (MusicSearchResult) adapter(list).getItem(0);
        assertEquals("海边的信", first.songName);

        // preview of the second song: the audio named on the song page plays
        adapter(list).getView(1, null, list).findViewById(R.id.iv_play).performClick();
        // The wait ends once the app has set musicId for the previewed second song.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "1770010-山海之间".equals(MyApplication.musicId);
            }
        });
        // RIFF opens a WAV file, so the address the app found serves real audio.
        assertTrue(HttpUtil.get(MyApplication.AUDIO_URL, null).startsWith("RIFF"));

        // The list has one header row at position 0, so position 1 is the first song; the publish
        // screen then shows 海边的信, matching item 0 above.
        list.performItemClick(null, 1, 1);
        Intent started = started(search, PublishMusicAndMovieActivity.class);
        final PublishMusicAndMovieActivity publish = open(PublishMusicAndMovieActivity.class, started);
        assertEquals("海边的信", text(publish.getWindow().getDecorView(), R.id.tv_song));
        ((EditText) view(publish, R.id.edit_content)).setText("这首歌让我想起那年夏天");
        publish.findViewById(R.id.btn_submit).performClick();
        untilFinished(publish);
        // The publish screen finishes with result code 101; handing that code back to the search
        // screen below finishes it too.
        assertEquals(101, shadowOf(publish).getResultCode());
        Wishes.Wish wish = wishesOf(me.id).get(0);
        // Music wishes are stored as type 2, with the chosen song's musicID in sceneRelate and the
        // song page's lyric text in sceneAttach.
        assertEquals(2, wish.sceneType);
        assertEquals("{\"xiamiMusicID\":\"1770001\"}", wish.sceneRelate);
        assertTrue(wish.sceneAttach, wish.sceneAttach.contains("把想说的话写进海风"));
        assertTrue(wish.sceneID > 0);
        // the first song was not previewed: its audio address is looked up at publish
        String audio = DataUtil.changeJsonToBean(wish.sceneContent, MusicSearchResult.class).musicFileUrl;
        assertTrue(audio, audio.endsWith("/audio/1770001.wav") && HttpUtil.get(audio, null).startsWith("RIFF"));
        // Delivered by hand, as Robolectric does not route the result back between separately
        // opened screens.
        shadowOf(search).receiveResult(started, 101, null);
        assertTrue(search.isFinishing());
    }

    @Test
    public void filmWishFromSearch() throws Exception {
        final MovieSearchActivity search = open(MovieSearchActivity.class, intent(MovieSearchActivity.class));
        final ListView list = ((PullToRefreshListView) view(search, R.id.listview)).getRefreshableView();
        // Before any search the list fills with its first 10 films.
        untilCount(list, 10);
        ((EditText) view(search, R.id.edit_content)).setText("灯塔");
        untilCount(list, 2);
        // both films came on the first page: no more to pull
        assertEquals(PullToRefreshBase.Mode.DISABLED, ((PullToRefreshListView) view(search, R.id.listview)).getMode());
        // As in the music test one header row comes first, so position 2 is the second of the two
        // films.
        list.performItemClick(null, 2, 2);
        final PublishMusicAndMovieActivity publish = open(PublishMusicAndMovieActivity.class,
                started(search, PublishMusicAndMovieActivity.class));
        assertEquals("灯塔下的猫", text(publish.getWindow().getDecorView(), R.id.tv_movie));
        ((EditText) view(publish, R.id.edit_content)).setText("看完想养一只猫");
        publish.findViewById(R.id.btn_submit).performClick();
        untilFinished(publish);
        Wishes.Wish wish = wishesOf(me.id).get(0);
        // Film wishes are stored as type 3, with the film's id in sceneRelate and text from its
        // summary in sceneAttach.
        assertEquals(3, wish.sceneType);
        assertEquals("{\"doubanMovieID\":\"26200012\"}", wish.sceneRelate);
        assertTrue(wish.sceneAttach, wish.sceneAttach.contains("一只住在灯塔下的猫"));
    }
    private static MusicSearchResult song(String key) {
        // Searches through MusicService_1 with its own WishHttp and returns the first hit; an
        // empty result makes get(0) throw and fails the test.
        MusicService_1 music = new MusicService_1();
        music.setWishHttp(new WishHttp());
        return music.pub_Search(key, 1, 20).get(0);
    }

    private static MovieSearchResult film(String key) {
        // Same as song(), through MovieService_1; the returned film is what the detail tests pass
        // as the movie extra.
        MovieService_1 films = new MovieService_1();
        films.setWishHttp(new WishHttp());
        return films.pub_Search(key, 1, 20).get(0);
    }

    /** A wish about the song, as the publish screen sends it; its sceneID. */
    private int wishAbout(Accounts.User u, MusicSearchResult song) {
        // The song goes in as JSON in sceneMusic and its musicID in sceneRelate; the reply's
        // sceneID is then used as the page's id extra.
        Request request = new Request.Builder().setExtension(Protocol.sendMusicWishReq, new SendMusicWishReq.Builder()
                .userID(bytes(u.id)).sceneDesc(bytes("一直在单曲循环" + song.songName)).sceneMusic(bytes(DataUtil.changeBean2Json(song)))
                .sceneAttach(bytes("")).sceneRelate(bytes("{\"xiamiMusicID\":\"" + song.musicID + "\"}")).location(bytes(""))
                .gender(1).portraitUrl(bytes("")).nickname(bytes(u.nickname)).age(20).version(1).build()).build();
        return ask(WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue(), request).getExtension(Protocol.sendMusicWishRsp).sceneID;
    }

    /** A wish about the film, as the publish screen sends it; its sceneID. */
    private int wishAbout(Accounts.User u, MovieSearchResult film) {
        // Like the song request, with the film as JSON in sceneMovie and its id in sceneRelate.
        Request request = new Request.Builder().setExtension(Protocol.sendMovieWishReq, new SendMovieWishReq.Builder()
                .userID(bytes(u.id)).sceneDesc(bytes("又看了一遍" + film.title)).sceneMovie(bytes(DataUtil.changeBean2Json(film)))
                .sceneAttach(bytes("")).sceneRelate(bytes("{\"doubanMovieID\":\"" + film.id + "\"}")).location(bytes(""))
                .gender(2).portraitUrl(bytes("")).nickname(bytes(u.nickname)).age(20).version(1).build()).build();
        return ask(WishMsg_subcmd_types.SUBCMD_SendMovieWish.getValue(), request).getExtension(Protocol.sendMovieWishRsp).sceneID;
    }

    private Accounts.User someoneElse() {
        synchronized (server.store()) {
            // Added straight into the store without signing in; its id is only used in requests
            // sent through ask().
            return server.store().part(Accounts.Data.class).add(13800000002L, "secret", "阿北");
        }
    }

    /** Opens the related-wishes screen that the detail screen starts and waits for its list. */
    private void relatedWishesShow(Activity detail, Class<? extends Activity> screen, int wishes) throws Exception {
        // The related-wishes link on the detail page starts the screen passed in.
        detail.findViewById(R.id.tv_relate_wish).performClick();
        Intent started = started(detail, screen);
        Activity related = open(screen, started);
        final ListView list = ((PullToRefreshListView) view(related, R.id.listview)).getRefreshableView();
        // Moves the main looper's clock on 300 ms so work the new screen posted with a delay runs
        // before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        final int size = wishes;
        until(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == size;
            }
        });
        // the first load's pull is over
        assertFalse(((PullToRefreshListView) view(related, R.id.listview)).isHeaderShown());
    }

    @Test
    public void musicPageShowsLyricAndCommentsTakesOneAndListsRelatedWishes() throws Exception {
        // A second account, so the page holds wishes and a comment that are not the signed-in
        // user's.
        Accounts.User other = someoneElse();
        MusicSearchResult song = song("海边的信");
        int scene = wishAbout(other, song);
        // Both wishes name the same song, so they get one sceneID; that scene then lists two
        // related wishes, checked at the end.
        assertEquals(scene, wishAbout(me, song)); // wishes about one song share its scene
        // A comment by the other user is seeded under the scene, so the page's list starts with
        // it.
        ask(WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue(), new Request.Builder().setExtension(Protocol.addMusicCommentReq,
                new AddMusicCommentReq.Builder().userID(bytes(other.id)).comment(bytes("听了一整晚")).sceneID(scene)
                        .songName(bytes("海边的信")).singerName(bytes("林远舟")).albumName(bytes("潮汐")).musicID(bytes("1770001"))
                        .build()).build());

        final MusicDetailActivity detail = open(MusicDetailActivity.class,
                intent(MusicDetailActivity.class).putExtra("music", song).putExtra("id", scene));
        final ListView comments = ((PullToRefreshListView) view(detail, R.id.listview)).getRefreshableView();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return count(comments) == 11; // the app's comment, then the site's first page
            }
        });
        assertEquals("听了一整晚", ((UserComment) adapter(comments).getItem(0)).comment);
        assertEquals("听海的人", ((UserComment) adapter(comments).getItem(1)).nickname);
        until(new Callable<Boolean>() {
            public Boolean call() { // the lyric comes from the song page, apart from the comments
                return text(detail.getWindow().getDecorView(), R.id.tv_song_lrc).startsWith("把想说的话写进海风");
            }
        });

        ((EditText) view(detail, R.id.edit_content)).setText("我也很喜欢这首");
        // Sending puts the new comment on top: the count goes from 11 to 12 and item 0 is the new
        // text.
        detail.findViewById(R.id.btn_send).performClick();
        untilCount(comments, 12);
        assertEquals("我也很喜欢这首", ((UserComment) adapter(comments).getItem(0)).comment);
        // only its author deletes a comment
        long mine;
        synchronized (server.store()) {
            PublishRequests.Scene s = server.store().part(PublishRequests.Scenes.class).byId(scene);
            // The scene's last stored comment is taken as the one just sent from the page.
            mine = s.comments.get(s.comments.size() - 1).id;
        }
        // A delete by anyone but the author is refused with errcode 25, while the author's own
        // delete returns 0.
        assertEquals(25, delete(other, scene, mine).errcode.intValue());
        assertEquals(0, delete(me, scene, mine).errcode.intValue());

        detail.findViewById(R.id.tv_song_lrc).performClick();
        // Tapping the lyric opens the full lyric screen, which shows the text to its last line.
        MusicLyricActivity lyric = open(MusicLyricActivity.class, started(detail, MusicLyricActivity.class));
        assertTrue(text(lyric.getWindow().getDecorView(), R.id.tv_song_lrc).endsWith("你会读到我的名字"));
        // Two related wishes: the other user's and mine about the same song.
        relatedWishesShow(detail, MusicRelateWishActivity.class, 2);
    }

    @Test
    public void anEmptyLyricLetsGoOfTheLyricSpinner() throws Exception {
        // The song's lyric is emptied only for this test and put back in finally, whatever the
        // outcome.
        Catalogue.Song words = Catalogue.get().song("1770003");
        List<String> lyric = words.lyric;
        words.lyric = new ArrayList<String>();
        try {
            MusicDetailActivity detail = open(MusicDetailActivity.class,
                    intent(MusicDetailActivity.class).putExtra("music", song("旧城南")));
            detail.findViewById(R.id.tv_song_lrc).performClick();
            // The lyric tap shows a progress dialog; an empty lyric must still dismiss it, which
            // the wait below checks.
            final Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            until(new Callable<Boolean>() {
                public Boolean call() {
                    return !spinner.isShowing();
                }
            });
        } finally {
            words.lyric = lyric;
        }
    }

    private Request delete(Accounts.User u, int scene, long comment) {
        // Sends one comment delete as the given user and returns the raw reply so the caller can
        // read its errcode.
        return ask(WishMsg_subcmd_types.SUBCMD_DelMusicComment.getValue(), new Request.Builder().setExtension(Protocol.delMusicCommentReq,
                new DelMusicCommentReq.Builder().userID(bytes(u.id)).sceneID(scene).commentID(comment).build()).build());
    }

    @Test
    public void filmPageShowsCastStillsCommentsTakesOneAndListsRelatedWishes() throws Exception {
        Accounts.User other = someoneElse();
        MovieSearchResult film = film("海上灯塔");
        int scene = wishAbout(other, film);
        // A second wish on the same film, so the related list ends with two.
        wishAbout(me, film);

        final MovieDetailActivity detail = open(MovieDetailActivity.class,
                intent(MovieDetailActivity.class).putExtra("movie", film).putExtra("id", scene));
        final ListView comments = ((PullToRefreshListView) view(detail, R.id.listview)).getRefreshableView();
        final AdapterView<?> stills = view(detail, R.id.album_list);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Comments and stills load separately, so the wait needs both before checking
                // counts.
                return count(comments) == 3 && stills.getAdapter() != null;
            }
        });
        // Four stills and four cast members come from the film's page.
        assertEquals(4, stills.getAdapter().getCount());
        assertEquals(4, ((AdapterView<?>) view(detail, R.id.actor_list)).getAdapter().getCount());
        assertEquals("看海的猫", ((UserComment) adapter(comments).getItem(0)).nickname);

        ((EditText) view(detail, R.id.edit_content)).setText("灯塔那场戏拍得真好");
        detail.findViewById(R.id.btn_send).performClick();
        // Sending puts the new comment on top, moving the count from 3 to 4.
        untilCount(comments, 4);
        assertEquals("灯塔那场戏拍得真好", ((UserComment) adapter(comments).getItem(0)).comment);

        detail.findViewById(R.id.btn_more).performClick();
        // btn_more opens the summary screen, which shows the full description.
        MovieSummeryActivity summary = open(MovieSummeryActivity.class, started(detail, MovieSummeryActivity.class));
        assertTrue(text(summary.getWindow().getDecorView(), R.id.tv_description).startsWith("守塔人老陈"));
        relatedWishesShow(detail, MovieRelateWishActivity.class, 2);
    }
}
