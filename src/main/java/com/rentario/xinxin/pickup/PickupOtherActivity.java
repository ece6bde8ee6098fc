/*
 * Shows recommended wish cards one at a time from a queue. The user can play a card's song, open
 * its music, movie or author page, reply with text, or dismiss it, and a push-status line kept on
 * the application object stays current. processLogic creates the state, subscribes to three events
 * and starts a two-thread scheduler. One task polls the status of the user's own pushed wish every
 * 15 s; the other runs every second to expire cards, refresh countdowns and refill the queue.
 * Background ticks and server replies pass view work to the main thread through runOnUiThread or
 * mHandler. setNextCardInfo always renders the head of rcmdWishs as currentWish.
 */
package com.rentario.xinxin.pickup;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetCurrentWishPushStaticReq;
import com.net.protocol.GetCurrentWishPushStaticRsp;
import com.net.protocol.Protocol;
import com.net.protocol.QueryRcmdWishReq;
import com.net.protocol.QueryRcmdWishRsp;
import com.net.protocol.Request;
import com.net.protocol.UploadChatUserReq;
import com.net.protocol.UploadPullUserReq;
import com.net.protocol.WishMsg_subcmd_types;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.RcmdWish;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.heartsound.MovieDetailActivity;
import com.rentario.xinxin.heartsound.MusicDetailActivity;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DistanceUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.StringUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.log.TMLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.litepal.crud.DataSupport;

public class PickupOtherActivity extends BaseActivity {
    /**
     * This is the only request code that onActivityResult compares against.
     */
    private final int REQ_PUBLISH = 0x65;
    private final int REQ_REPLY = 0x191;
    private final int REQ_TRACK = 0x192;
    // 推送剩余时间定时查询时间
    private final int PUSH_NUMBER_DELAY = 15;
    /**
     * Seconds between runs of wishScanTask. A value of 1 makes the card countdown and the push
     * countdown refresh about once a second.
     */
    private final int WISH_SCAN_DELAY = 1;

    /**
     * The card on screen, taken from rcmdWishs.get(0) by setNextCardInfo. Nothing sets it back to
     * null, so after the queue empties it still points at the last card shown; the click handlers
     * only guard against null before the first card arrives.
     */
    private RcmdWish currentWish;
    /**
     * Reused for LitePal updates. It is cleared before each use, so values from an earlier update
     * are never written again.
     */
    private ContentValues contentValues;
    /**
     * hasCard gates background refills: wishScanTask asks for more cards only while it is true. It
     * starts false, so only the first requestRcmdWish(1), a server reply, a delayed restore or
     * reset() turns refills on. isAnimationStart blocks every click while the entrance animation
     * runs. isLoadingViewShowed stops the loading view from being shown again on each pull while
     * the queue is empty.
     */
    private boolean hasCard, isAnimationStart, isLoadingViewShowed;
    /**
     * Last known state of the user's own pushed wish. requestPushCount updates it in place and
     * publishes it as the application's lastPushMsg. Its pushCount is compared with the next
     * reader count to detect new readers.
     */
    private WishPushMsg pushMsg;
    /**
     * Runs pushQueryTask and wishScanTask. It is created in processLogic and shut down and nulled
     * in onDestroy.
     */
    private ScheduledExecutorService executor;
    /**
     * Queue of cards still to show; index 0 is the card on screen. Cards are appended by replies
     * and removed by dismissal, expiry and logoff.
     */
    private List<RcmdWish> rcmdWishs;
    private ImageListAdapter imageAdapter;
    /**
     * Time of the last accepted click, used for the 500 ms gate in onClick. A value of 0 means no
     * click has been accepted yet.
     */
    private long lastClickTime;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first back
     * press always shows the hint.
     */
    private long exitTime;

    int periodSecond = 600;
    /**
     * The handler is created while the activity is constructed, which happens on the main thread,
     * so its postDelayed runnables run there. That is how the network callbacks get their delayed
     * view changes and hasCard resets onto the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @InjectView(R.id.edit_content)
    EditText edit_content;// 心声回复内容
    @InjectView(R.id.iv_play)
    ImageView iv_play;       // 播放(暂停)歌曲按钮
    @InjectView(R.id.iv_singer)
    SimpleDraweeView iv_singer;   // 歌手头像
    @InjectView(R.id.iv_user_want)
    ImageView iv_user_want;   // 性别标识
    @InjectView(R.id.iv_movie)
    SimpleDraweeView iv_movie;  // 电影图片
    /**
     * Container for the whole card. It is hidden until the first cards arrive and again when the
     * queue is empty.
     */
    @InjectView(R.id.layout_card)
    View layout_card;
    @InjectView(R.id.layout_music)
    View layout_music;
    @InjectView(R.id.layout_movie)
    View layout_movie;
    /**
     * Holds the picture, music or movie part of a card. It is hidden only for text cards (type 0).
     */
    @InjectView(R.id.layout_card_attachment)
    View layout_card_attachment;
    /**
     * The view that the entrance animation and the dismiss fade are played on.
     */
    @InjectView(R.id.layout_top_xinzhi)
    View layout_top_xinzhi;
    /**
     * Reply panel. It is slid in by the chat button and hidden by close, by send and in onDestroy.
     */
    @InjectView(R.id.layout_input)
    View layout_input;
    /**
     * Shown while a pull is pending and the queue is empty. It is hidden by the reply, the
     * timeout, or a delayed post after the reply.
     */
    @InjectView(R.id.layout_loading)
    LinearLayout layout_loading;
    @InjectView(R.id.layout_no_card)
    View layout_no_card;
    /**
     * Picture grid used by picture cards (type 1). Its adapter is created once and then reused for
     * later cards.
     */
    @InjectView(R.id.table_pics)
    NoScrollGridView table_pics;
    @InjectView(R.id.iv_head)
    SimpleDraweeView iv_head;    // 用户头像
    @InjectView(R.id.tv_age)
    TextView tv_age;      // 年龄
    @InjectView(R.id.tv_time)
    TextView tv_time;     // 配对剩余时间
    @InjectView(R.id.tv_song)
    TextView tv_song;
    @InjectView(R.id.tv_song_album)
    TextView tv_song_album;
    @InjectView(R.id.tv_movie)
    TextView tv_movie;
    @InjectView(R.id.tv_grade)
    TextView tv_grade;
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.tv_nick)
    TextView tv_nick;       // 用户昵称
    @InjectView(R.id.tv_actors)
    TextView tv_actors;
    @InjectView(R.id.tv_text)
    TextView tv_text;

    /**
     * ButterKnife.inject has to follow setContentView, because it looks up the ids in the inflated
     * layout. Every binding is required, so a layout missing any of those ids fails at this point.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pic_up_other);
        ButterKnife.inject(this);
    }

    /**
     * Single handler for all nine click targets. A click is ignored while the entrance animation
     * runs, or when it comes less than 500 ms after the last accepted click. For example, accepted
     * clicks at 1000 and 1500 go through, but one at 1300 is dropped. Only accepted clicks move
     * lastClickTime, so a steady tap every 300 ms gets through only every other time.
     */
    @OnClick({R.id.tv_view_history, R.id.layout_chat, R.id.layout_dismiss, R.id.iv_play, R.id.layout_music,
            R.id.iv_head, R.id.btn_close, R.id.btn_send, R.id.layout_movie})
    public void onClick(View v) {
        if (isAnimationStart)
            return;
        // 按钮点击间隔时间大于500ms才可点击
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= 500) {
            // Stamping before the switch means a click that later returns early, such as play with
            // no music, still starts the 500 ms window.
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_view_history:// 查看历史配对
                // Opening history does not depend on currentWish, so it works even before any card
                // has loaded.
                Intent intent = new Intent(getApplicationContext(), HistoryCardActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_chat:
                // The reply panel opens only after a card has been shown. Focus and the keyboard
                // are requested in the end callback of the 200 ms slide-in, once the panel has
                // reached its place.
                if (currentWish != null) {
                    layout_input.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp).onEnd(new YoYo.AnimatorCallback() {

                        @Override
                        public void call(Animator animator) {
                            edit_content.requestFocus();
                            UIUtils.ShowKeyboard(edit_content);
                        }
                    }).duration(200).playOn(layout_input);
                }
                break;
            case R.id.layout_dismiss:
                dissmissCard();
                break;
            case R.id.iv_play:
                if (currentWish == null || currentWish.musicInfo == null)
                    return;

                // Works as a toggle against the app-wide player. If its current musicId matches
                // this card's song, the tap stops playback. Otherwise it starts this song, even
                // when another song is playing.
                if (MyApplication.musicId != null && MyApplication.musicId.equals(currentWish.musicInfo.getId())) {
                    MyApplication.stop();
                    iv_play.setImageResource(R.drawable.ic_music_play);
                } else {
                    // If a local ChatUser row exists for this card's author and the current user,
                    // the card's wish id is saved as that row's lastMusicMsgId. When there is no
                    // row, nothing is written.
                    ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", currentWish.uid,
                            CSession.getInst().getUuid());
                    if (user != null) {
                        contentValues.clear();
                        contentValues.put("lastMusicMsgId", currentWish.id);
                        DataSupport.update(ChatUser.class, contentValues, user.getId());
                    }

                    // With no cached file URL, the URL is fetched through MyApplication. Both
                    // callbacks move to the main thread before touching views. On success the URL
                    // is stored on musicInfo, so the next tap on the same card plays directly. On
                    // failure only a toast is shown and the icon stays unchanged.
                    if (TextUtils.isEmpty(currentWish.musicInfo.musicFileUrl)) {
                        // 本地没有远程地址，前往网络获取
                        MyApplication.getInst().getMusicFileUrl(currentWish.musicInfo.songAlt,
                                currentWish.musicInfo.musicID, new MyApplication.OnGetMusicCallBack() {
                                    @Override
                                    public void onSuccess(String songAlt, final String musicFileUrl) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                currentWish.musicInfo.musicFileUrl = musicFileUrl;
                                                iv_play.setImageResource(R.drawable.ic_music_pause);
                                                setResult(RESULT_OK);
                                                MyApplication.play(musicFileUrl, currentWish.musicInfo.musicID,
                                                        currentWish.musicInfo.songName);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(String songAlt) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MyToast.show("唱片公司木有把这首歌给我们，玩命争取中~");
                                            }
                                        });
                                    }
                                });
                    } else {
                        // The cached-URL path starts playback and switches the icon to pause
                        // straight away, without setResult.
                        MyApplication.play(currentWish.musicInfo.musicFileUrl, currentWish.musicInfo.musicID,
                                currentWish.musicInfo.songName);
                        iv_play.setImageResource(R.drawable.ic_music_pause);
                    }
                }
                break;
            case R.id.layout_music:
                // Copies the card's song fields into a MusicSearchResult for the detail screen.
                // The server-side id is passed separately as the "id" extra.
                if (currentWish != null && currentWish.musicInfo != null) {
                    MusicSearchResult music = new MusicSearchResult();
                    music.albumID = currentWish.musicInfo.albumID;
                    music.albumImageUrl = currentWish.musicInfo.albumImageUrl;
                    music.albumName = currentWish.musicInfo.albumName;
                    music.musicFileUrl = currentWish.musicInfo.musicFileUrl;
                    music.musicID = currentWish.musicInfo.musicID;
                    music.singerID = currentWish.musicInfo.singerID;
                    music.singerName = currentWish.musicInfo.singerName;
                    music.songName = currentWish.musicInfo.songName;

                    intent = new Intent(getApplicationContext(), MusicDetailActivity.class);
                    intent.putExtra("music", music);
                    intent.putExtra("id", currentWish.musicInfo.serverId);
                    startActivity(intent);
                }
                break;
            case R.id.layout_movie:
                if (currentWish == null || currentWish.movieInfo == null)
                    return;
                // Builds the movie detail request the same way as the music case, copying the
                // card's fields and passing serverId as "id". With no movie info the click does
                // nothing.
                MovieSearchResult movie = new MovieSearchResult();
                movie.alt = currentWish.movieInfo.alt;
                movie.average = currentWish.movieInfo.average;
                movie.casts = currentWish.movieInfo.casts;
                movie.directors = currentWish.movieInfo.directors;
                movie.genres = currentWish.movieInfo.genres;
                movie.id = currentWish.movieInfo.id;
                movie.images = currentWish.movieInfo.images;
                movie.original_title = currentWish.movieInfo.original_title;
                movie.title = currentWish.movieInfo.title;
                movie.year = currentWish.movieInfo.year;

                intent = new Intent(getApplicationContext(), MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                intent.putExtra("id", currentWish.movieInfo.serverId);
                startActivity(intent);
                break;
            case R.id.iv_head:   // 点击用户头像
                if (currentWish == null)
                    return;

                // On the user's own card, the full user object held by MyApplication is sent. For
                // anyone else, a partial UserDetail is built from the card: id, head URL,
                // nickname, gender and a location that has only the city set.
                if (currentWish.uid.equals(CSession.getInst().getUuid())) {
                    intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
                    intent.putExtra("user_detail", MyApplication.getInst().user);
                    startActivity(intent);
                } else {
                    UserDetail detail = new UserDetail();
                    detail.id = currentWish.uid;
                    detail.headUrl = currentWish.headUrl;
                    detail.nickName = currentWish.nickname;
                    detail.sex = currentWish.gender;
                    MyLocation loc = new MyLocation();
                    loc.city = currentWish.city;
                    detail.location = loc;

                    intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
                    intent.putExtra("user_detail", detail);
                    startActivity(intent);
                }
                break;
            case R.id.btn_close:
                // Closing the panel keeps whatever was typed, so reopening it shows the unsent
                // text again.
                UIUtils.HideKeyboard(edit_content);
                layout_input.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                // Text that is blank after trimming is rejected first. After that the untrimmed
                // length must be at least 3. For example, "ab" is refused, while " ab" passes
                // because its leading space counts toward the length.
                String content = edit_content.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    MyToast.show("回应的内容不可为空哦~");
                    return;
                }

                if (content.length() < 3) {
                    MyToast.show("回应至少三个字哦~");
                    return;
                }

                replyWithContent(content);
                break;
        }
    }

    // 删除卡片动画
    private void dissmissCard() {
        // Takes hold of the card being dismissed before the 300 ms fade. When the fade ends, the
        // head is removed only if it is still that same object, so a card that expired during the
        // fade does not cause a second, newer card to be dropped. The faded view is then passed to
        // UIUtils.clearAnimator, and setNextCardInfo shows the new head or the empty state.
        final RcmdWish dismissed = currentWish;
        YoYo.with(Techniques.FadeOutLeft).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                if (rcmdWishs.size() > 0 && rcmdWishs.get(0) == dismissed) {
                    rcmdWishs.remove(0);
                }

                UIUtils.clearAnimator(layout_top_xinzhi);
                setNextCardInfo();
            }
        }).duration(300).playOn(layout_top_xinzhi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PUBLISH && resultCode == RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 200);
        }
    }

    /**
     * The queue, content values and pushMsg are created before subscribing and scheduling, because
     * the subscribers and both tasks read them. hasCard is still false here, so the immediate
     * first run of wishScanTask does not pull; requestRcmdWish(1) is the only initial pull. The
     * card stays hidden until that reply arrives.
     */
    @Override
    protected void processLogic() {
        contentValues = new ContentValues();
        rcmdWishs = new ArrayList<RcmdWish>();
        pushMsg = new WishPushMsg();

        NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, musicPlaySubcriber);
        NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffSubscriber);
        NotificationCenter.defaultCenter().subscriber(CurrentWishDeleteEvent.class, wishDeleteSubscriber);

        // With two threads the push poll and the card scan can run at the same time.
        // scheduleWithFixedDelay starts each run only after the previous one has finished, so a
        // slow run never overlaps itself. A delay of 0 makes both tasks run once at once.
        executor = Executors.newScheduledThreadPool(2);
        // 定时查询推送的配对心愿
        executor.scheduleWithFixedDelay(pushQueryTask, 0, PUSH_NUMBER_DELAY, TimeUnit.SECONDS);

        // 拉取新的心愿卡片
        executor.scheduleWithFixedDelay(wishScanTask, 0, WISH_SCAN_DELAY, TimeUnit.SECONDS);

        requestRcmdWish(1);
        layout_card.setVisibility(View.GONE);
    }

    /**
     * Emptying the queue lets the next pull show the loading view again. Scans stop doing any work
     * while the session has no uuid.
     */
    private Subscriber<LogOffEvent> logoffSubscriber = new Subscriber<LogOffEvent>() {
        @Override
        public void onEvent(LogOffEvent event) {
            rcmdWishs.clear();
        }
    };

    private Subscriber<CurrentWishDeleteEvent> wishDeleteSubscriber = new Subscriber<CurrentWishDeleteEvent>() {
        @Override
        public void onEvent(CurrentWishDeleteEvent event) {
            // The wish being pushed was deleted, so its push is over now rather than at the next
            // push query.
            if (MyApplication.getInst().user != null)
                MyApplication.getInst().user.hasPushWish = false;
            // With hasPushWish now false, updatePushTimer resets the shared bottom text to "我要配对"
            // at once.
            updatePushTimer();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, musicPlaySubcriber);
        NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(CurrentWishDeleteEvent.class, wishDeleteSubscriber);
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (layout_input.getVisibility() != View.GONE)
            layout_input.setVisibility(View.GONE);
    }

    // 请求新的配对心愿数量
    private final Runnable pushQueryTask = new Runnable() {
        // Skipped while logged out, and tried again on the next 15 s tick.
        @Override
        public void run() {
            if (CSession.getInst().getUuid() == null)
                return;
            requestPushCount();
        }
    };

    // 查询新的推荐心愿 与 配对剩余时间
    private final Runnable wishScanTask = new Runnable() {
        // Runs on an executor thread. An expired head card is replaced only while the queue is
        // non-empty; otherwise its countdown is refreshed. Expired cards behind the head are then
        // purged, the queue is refilled when it is short, and the push countdown is refreshed. All
        // view changes go through runOnUiThread.
        public void run() {
            // The catch keeps an exception from escaping run. A scheduled task that throws is not
            // run again, so without it the countdowns and refills would stop for good.
            try {
                if (CSession.getInst().getUuid() == null)
                    return;

                if (currentWish != null) {
                    if (currentWish.isTimeOut()) {
                        TMLog.e(TAG, "心声已过期");
                        if (rcmdWishs.size() > 0) {
                            // The expired card is captured so the main-thread runnable removes it
                            // only if it is still the head when the runnable runs.
                            final RcmdWish expired = currentWish;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rcmdWishs.size() > 0 && rcmdWishs.get(0) == expired) {
                                        rcmdWishs.remove(0);
                                        setNextCardInfo();
                                    }
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTimer();
                            }
                        });
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The head is left out of this purge, since the expiry branch above
                        // handles it. Ids are collected first, then matching entries are removed
                        // from the back, which keeps the indexes still to visit valid. For
                        // example, [A, B expired, C, D expired] becomes [A, C].
                        if (rcmdWishs != null && rcmdWishs.size() > 0) {
                            Set<Integer> overTimesIds = new HashSet<>();
                            for (int i = 1; i < rcmdWishs.size(); i++) {
                                RcmdWish w = rcmdWishs.get(i);
                                if (w != null && w.isTimeOut()) {
                                    overTimesIds.add(w.id);
                                }
                            }

                            if (overTimesIds.size() > 0) {
                                // 从后往前删除已过期的心愿（不含当前显示的第一张）
                                for (int i = rcmdWishs.size() - 1; i >= 1; i--) {
                                    // Matching is by id, so a card at index 1 or later with the
                                    // same id as an expired card is removed as well.
                                    RcmdWish w = rcmdWishs.get(i);
                                    if (w != null && overTimesIds.contains(w.id)) {
                                        rcmdWishs.remove(i);
                                    }
                                }
                            }

                            if (rcmdWishs.size() <= 0) {
                                layout_card.setVisibility(View.GONE);
                                layout_no_card.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                // Refills when fewer than 4 cards remain and refills are not paused. For example,
                // with 3 queued cards and hasCard true, a type 2 pull is sent. The size is read on
                // this background thread, not inside a main-thread runnable.
                if (rcmdWishs.size() < 4 && hasCard) {
                    requestRcmdWish(2);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePushTimer();
                    }
                });
            } catch (Exception e) {
                TMLog.e(e);
            }
        }
    };

    /**
     * Remaining time is (endTime + TIME_DIF − now) / 1000 seconds. For example, endTime 1,000,000,
     * TIME_DIF 5,000 and now 995,000 give 10 s. Integer division truncates toward zero, so −400 ms
     * gives 0 and shows a zero countdown, not "已过期".
     */
    private void updateTimer() {
        if (currentWish == null)
            return;

        // 服务器当前时间与本地时间差值
        long currentTime = SharePrefUtil.getLong("TIME_DIF", 0);
        long remainSecond = (currentWish.endTime + currentTime - System.currentTimeMillis()) / 1000;
        if (remainSecond < 0) {
            tv_time.setText("已过期");
        } else {
            String timeDesc = TimeUtils.getTimeDesc(getApplicationContext(), (int) remainSecond);
            SpannableString span = UIUtils.getAppendSpannableString(getApplicationContext(), "配对", timeDesc,
                    R.style.font_small_yellow);
            tv_time.setText(span);
        }
    }

    /**
     * Uses the same arithmetic as updateTimer, but on the shared user's pushEndTime, and writes to
     * the application-wide bottom_text_1. Once the result reaches 0 or less, hasPushWish is set to
     * false, so later ticks go straight to the "我要配对" branch.
     */
    private void updatePushTimer() {
        if (MyApplication.getInst().user == null)
            return;

        if (MyApplication.getInst().user.hasPushWish) {
            long currentTime = SharePrefUtil.getLong("TIME_DIF", 0);
            long second = (MyApplication.getInst().user.pushEndTime + currentTime - System.currentTimeMillis()) / 1000;
            if (second > 0) {
                if (MyApplication.getInst().bottom_text_1 != null) {
                    String timeDesc = TimeUtils.getTimeDesc(getApplicationContext(), (int) second);
                    MyApplication.getInst().bottom_text_1.setText(String.format("配对中%s", timeDesc));
                }
            } else {
                MyApplication.getInst().user.hasPushWish = false;
                if (MyApplication.getInst().bottom_text_1 != null) {
                    MyApplication.getInst().bottom_text_1.setText("我要配对");
                }
            }
        } else {
            if (MyApplication.getInst().bottom_text_1 != null) {
                MyApplication.getInst().bottom_text_1.setText("我要配对");
            }
        }
    }

    /**
     * Back needs two presses within 2 s to exit the whole app through MyApplication.exit. The
     * first press only shows a toast and records the time. Returning true consumes the key, so the
     * activity is never finished by the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                MyToast.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                MyApplication.getInst().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String aidFilter = "";

    /**
     * Type 1 is the initial pull from processLogic and type 2 is a background refill. The type is
     * sent as pullType and also sets how long the cards wait before appearing: 2000 ms for type 1,
     * 0 for type 2. The method can be called from the executor thread, so view changes are posted
     * to the main thread.
     */
    private void requestRcmdWish(final int type) {
        // 未登录
        if (TextUtils.isEmpty(CSession.getInst().getUuid()))
            return;

        // The loading view is shown once for an empty queue. The flag is cleared only after the
        // queue reaches 4 cards, so a run of empty refills does not show it again and again.
        if (rcmdWishs.size() <= 0 && !isLoadingViewShowed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout_no_card.setVisibility(View.GONE);
                    layout_loading.setVisibility(View.VISIBLE);
                }
            });
            isLoadingViewShowed = true;
        }

        TMLog.e(TAG, "发送拉取卡片请求");
        QueryRcmdWishReq req = new QueryRcmdWishReq.Builder().aidFilter(ByteString.encodeUtf8(aidFilter))
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .pullType(type)
                .build();
        Request request = new Request.Builder().setExtension(Protocol.queryRcmdWishReq, req).build();
        // match limits this handler to QueryRcmdWish replies.
        sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_QueryRcmdWish.getValue(),
                request, new MessageHandler() {

                    // On timeout the loading view is hidden and refills pause for 5 s, through
                    // hasCard and a delayed restore. Nothing happens if the activity is finishing.
                    @Override
                    public void onTimeout(XinXinMessage msg) {
                        if (!isFinishing())
                            runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layout_loading.setVisibility(View.GONE);
                                hasCard = false;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hasCard = true;
                                    }
                                }, 5000);
                            }
                        });
                    }

                    // Replies that arrive after finishing or logout are dropped. Apart from the
                    // hasCard writes and the visibility check, the work is posted through
                    // mHandler, so the queue and the views change on the main thread.
                    @Override
                    public void onMessage(XinXinMessage msg) {
                        if (isFinishing() || CSession.getInst().getUuid() == null)
                            return;

                        Request req = msg.getData();
                        TMLog.e(TAG, "收到服务器卡片请求返回");
                        if (req.errcode == 0) {// 成功
                            QueryRcmdWishRsp rsp = req.getExtension(Protocol.queryRcmdWishRsp);

                            final List<RcmdWish> list = DataUtil.parseRcmdWishMsgList(rsp.rcmdWishInfo);
                            if (list != null && list.size() > 0) {
                                // On the first pull the cards appear 2 s later; the wait is a
                                // delayed post on the main thread, not a sleep on the thread that
                                // delivers every response.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        layout_card.setVisibility(View.VISIBLE);
                                        layout_loading.setVisibility(View.GONE);
                                        layout_no_card.setVisibility(View.GONE);
                                        // If cards are already queued, the new ones are appended
                                        // and setNextCardInfo redraws the same head, which also
                                        // sends its pull report again. If the queue was empty, the
                                        // entrance animation plays instead.
                                        if (rcmdWishs.size() > 0) {
                                            rcmdWishs.addAll(list);
                                            setNextCardInfo();
                                        } else {
                                            rcmdWishs.addAll(list);
                                            showCardAnimed();
                                        }

                                        // A NewCardEvent is published for other listeners, and
                                        // refills are turned back on.
                                        NotificationCenter.defaultCenter().publish(new NewCardEvent());
                                        hasCard = true;
                                        if (rcmdWishs.size() >= 4) {
                                            isLoadingViewShowed = false;
                                        }
                                    }
                                }, type == 1 ? 2000 : 0);
                            } else {// 没有新心声
                                // An empty list pauses refills for 15 s, so the one-second scan
                                // does not ask again straight away.
                                hasCard = false;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hasCard = true;
                                    }
                                }, 15 * 1000);
                            }
                        } else {
                            // A non-zero errcode pauses refills for the same 15 s as an empty
                            // reply.
                            hasCard = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hasCard = true;
                                }
                            }, 15 * 1000);
                        }

                        // If the loading view is still up, it is hidden 2 s later, showing the empty
                        // state when the queue is still empty.
                        if (layout_loading.getVisibility() == View.VISIBLE) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    layout_loading.setVisibility(View.GONE);
                                    if (rcmdWishs.size() <= 0)
                                        layout_no_card.setVisibility(View.VISIBLE);
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public boolean match(int command, int subcmd) {
                        return command == Business.CMD_WishMsg.getValue()
                                && subcmd == WishMsg_subcmd_types.SUBCMD_QueryRcmdWish.getValue();
                    }
                });
    }

    /**
     * Fills the card before animating so the drop-in shows real content. Clicks stay blocked from
     * this point until the animation's end callback clears isAnimationStart.
     */
    private void showCardAnimed() {
        setNextCardInfo();
        isAnimationStart = true;
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                // Each of the four animators has a repeat count of 2, so the drop-in plays three
                // times in a row. Scale goes 0.1 → 0.475 → 1 and alpha goes 0 → 1.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.475f, 1f);
                scaleX.setRepeatCount(2);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.475f, 1f);
                scaleY.setRepeatCount(2);
                // Starting at −getBottom() puts the view's bottom edge at its parent's top, so the
                // card falls in from above. It passes 60 px below its resting place before
                // settling at 0.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY",
                        -target.getBottom(), 60f, 0f);
                translationY.setRepeatCount(2);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f);
                alpha.setRepeatCount(2);
                getAnimatorAgent().playTogether(scaleX, scaleY, translationY, alpha);
            }
        }).delay(100).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                isAnimationStart = false;
            }
        }).duration(500).playOn(layout_top_xinzhi);
    }

    // 填充发帖信息
    private void setNextCardInfo() {
        // A finishing activity is left untouched. An empty queue shows the empty state and leaves
        // currentWish as it was.
        if (isFinishing()) {
            return;
        } else if (rcmdWishs.size() == 0) {
            layout_card.setVisibility(View.GONE);
            layout_no_card.setVisibility(View.VISIBLE);
            return;
        }

        currentWish = rcmdWishs.get(0);

        // 显示用户头像
        ImageRequest imgReq = FrescoConstants.getImageRequest(iv_head, currentWish.headUrl);
        iv_head.setController(FrescoConstants.getDraweeController(imgReq, iv_head));

        // Gender 1 picks the boy icons; any other value picks the girl icons.
        iv_user_want.setImageResource(currentWish.gender == 1 ? R.drawable.ic_other_want_boy
                : R.drawable.ic_other_want_girl);
        // StringUtil.subStringCN shortens the nickname to a limit of 12.
        tv_nick.setText(StringUtil.subStringCN(currentWish.nickname, 12));
        tv_text.setText(currentWish.sceneText);
        // 距离多远
        if (MyApplication.getInst().currentLocation != null &&
                currentWish.longitude > 1 && currentWish.latitude > 1 &&
                MyApplication.getInst().currentLocation.latitude > 1 &&
                MyApplication.getInst().currentLocation.longitude > 1) {
            // Reached only when the device location and the card's coordinates all have latitude
            // and longitude above 1. Otherwise the city is shown, or "火星" when the city is empty.
            // Coordinates of 0 or below, negative ones included, therefore count as unknown.
            double long2 = MyApplication.getInst().currentLocation.longitude;
            double lat2 = MyApplication.getInst().currentLocation.latitude;
            // CommonUitl.Distance takes longitude before latitude for both points. Its result is
            // truncated to an int before DistanceUtil formats it with the city.
            double dis = CommonUitl.Distance(currentWish.longitude, currentWish.latitude, long2, lat2);
            tv_location.setText(DistanceUtil.getDistanceDesc((int) dis, currentWish.city));
        } else {
            tv_location.setText(TextUtils.isEmpty(currentWish.city) ? "火星" : currentWish.city);
        }
        // 设置卡片倒计时
        updateTimer();

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        Drawable sex = context.getResources().getDrawable(
                currentWish.gender == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
        sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
        tv_age.setCompoundDrawables(sex, null, null, null);
        tv_age.setText(String.format("%d", currentWish.age));

        // 显示卡片类型
        layout_card_attachment.setVisibility(currentWish.type == 0 ? View.GONE : View.VISIBLE);
        // Type 0 is text, 1 pictures, 2 music and 3 movie. Any other value leaves the attachment
        // container visible and the three inner views as the previous card left them.
        if (currentWish.type == 1) {// 显示图片
            table_pics.setVisibility(View.VISIBLE);
            layout_music.setVisibility(View.GONE);
            layout_movie.setVisibility(View.GONE);
            if (currentWish.picInfo != null &&
                    currentWish.picInfo.urlList != null) {
                // If picInfo or its urlList is null, the grid keeps the previous card's images.
                if (imageAdapter == null) {
                    // Each cell is (screenWidth − 73 dp) / 3. For example, a 1080 px screen where
                    // 73 dp is 219 px gives cells of 287 px.
                    int imageW = (int) ((screenWidth - UIUtils.dip2px(getApplicationContext(), 73)) / 3f);
                    imageAdapter = new ImageListAdapter(getApplicationContext(), currentWish.picInfo.urlList,
                            new ImageListAdapter.OnPicClickListener() {
                                @Override
                                public void onPicClick(int position) {
                                    // The listener is created only once, but it reads currentWish
                                    // when tapped, so it always opens the pictures of the card on
                                    // screen.
                                    Intent intent = new Intent(getApplicationContext(), ShowImageActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putExtra("KEY_WISH_PIC", currentWish.picInfo);
                                    startActivity(intent);
                                }
                            }, imageW);
                    table_pics.setAdapter(imageAdapter);
                } else {
                    // Later picture cards reuse the adapter, swapping its data and refreshing the
                    // grid.
                    imageAdapter.setData(currentWish.picInfo.urlList);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        } else if (currentWish.type == 2) {// 显示音乐卡片
            table_pics.setVisibility(View.GONE);
            layout_music.setVisibility(View.VISIBLE);
            layout_movie.setVisibility(View.GONE);
            if (currentWish.musicInfo != null) {
                tv_song.setText(currentWish.musicInfo.songName);
                tv_song_album.setText(currentWish.musicInfo.singerName);

                // A null album URL is turned into an empty Uri, not passed through as null.
                iv_singer.setImageURI(Uri.parse(currentWish.musicInfo.albumImageUrl == null ? ""
                        : currentWish.musicInfo.albumImageUrl));
                // The pause icon is shown only when the app-wide player's musicId matches this
                // song, so a song that is already playing shows as playing.
                iv_play.setImageResource(currentWish.musicInfo.getId().equals(MyApplication.musicId) ?
                        R.drawable.ic_music_pause : R.drawable.ic_music_play);
            }
        } else if (currentWish.type == 3) {// 电影卡片
            table_pics.setVisibility(View.GONE);
            layout_music.setVisibility(View.GONE);
            layout_movie.setVisibility(View.VISIBLE);
            if (currentWish.movieInfo != null) {
                tv_movie.setText(currentWish.movieInfo.title);
                tv_grade.setText(String.format("评分：%s", currentWish.movieInfo.average));
                iv_movie.setImageURI(Uri.parse(currentWish.movieInfo.images.small == null ? ""
                        : currentWish.movieInfo.images.small));

                tv_actors.setText(String.format("导演/主演：%s", currentWish.movieInfo.getDirectorAndCast()));
            }
        } else if (currentWish.type == 0) {// 文字卡片
            table_pics.setVisibility(View.GONE);
            layout_music.setVisibility(View.GONE);
            layout_movie.setVisibility(View.GONE);
        }

        // Reports to the server that this card was shown to the user, with no reply handler. With
        // a known location the device's coordinates and city are sent.
        if (MyApplication.getInst().currentLocation != null) {
            UploadPullUserReq req = new UploadPullUserReq.Builder()
                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                    .wishMsgID(currentWish.id)
                    .rcmdReason(ByteString.encodeUtf8(currentWish.rcmdReason == null ? "" : currentWish.rcmdReason))
                    .latitude(MyApplication.getInst().currentLocation.latitude)
                    // 经度
                    .longitude(MyApplication.getInst().currentLocation.longitude)
                    .city(ByteString.encodeUtf8(MyApplication.getInst().currentLocation.city))
                    .wishUserID(ByteString.encodeUtf8(currentWish.uid))
                    .build();
            Request request = new Request.Builder().setExtension(Protocol.uploadPullUserReq, req).build();
            sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_UploadPullUser
                    .getValue(), request, null);
        } else {
            // Without a location, 0.0 is sent for both coordinates and an empty string for the
            // city. A null rcmdReason is sent as an empty string in both branches.
            UploadPullUserReq req = new UploadPullUserReq.Builder()
                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                    .wishMsgID(currentWish.id)
                    .rcmdReason(ByteString.encodeUtf8(currentWish.rcmdReason == null ? "" : currentWish.rcmdReason))
                    .latitude(MyApplication.getInst().currentLocation == null ? 0.0 : MyApplication.getInst()
                            .currentLocation.latitude)
                    // 经度
                    .longitude(
                            MyApplication.getInst().currentLocation == null ? 0.0 : MyApplication.getInst()
                                    .currentLocation.longitude)
                    .city(ByteString.encodeUtf8(
                            MyApplication.getInst().currentLocation == null ? "" : MyApplication.getInst()
                                    .currentLocation.city))
                    .wishUserID(ByteString.encodeUtf8(currentWish.uid))
                    .build();
            Request request = new Request.Builder().setExtension(Protocol.uploadPullUserReq, req).build();
            sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_UploadPullUser
                    .getValue(), request, null);
        }
    }

    /**
     * Keeps the play and pause icon in step with the app-wide player when playback changes
     * elsewhere. The check is the same one setNextCardInfo uses.
     */
    private Subscriber<MusicPlayEvent> musicPlaySubcriber = new Subscriber<MusicPlayEvent>() {
        @Override
        public void onEvent(MusicPlayEvent event) {
            if (currentWish == null || currentWish.musicInfo == null)
                return;

            iv_play.setImageResource(currentWish.musicInfo.getId().equals(MyApplication.musicId) ?
                    R.drawable.ic_music_pause : R.drawable.ic_music_play);
        }
    };

    /**
     * onClick has already checked the text. currentWish is non-null here, because the reply panel
     * only opens once a card is shown. The panel closes first, then the server is told about the
     * chat. The message goes out with the card's follow flag, the input is cleared, and the card
     * is dismissed with the same fade as a manual dismiss.
     */
    private void replyWithContent(final String text) {
        UIUtils.HideKeyboard(edit_content);
        layout_input.setVisibility(View.GONE);

        // The card is converted to a WishMsg so the chat report and sendMessage get its id and
        // author uid.
        WishMsg wish = DataUtil.rcmdWish2Wish(currentWish);
        UploadChatUserReq req = new UploadChatUserReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .wishMsgID(wish.id)
                .wishUserID(ByteString.encodeUtf8(wish.uid))
                .build();
        Request request = new Request.Builder().setExtension(Protocol.uploadChatUserReq, req).build();
        sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_UploadChatUser
                .getValue(), request, null);

        DataUtil.sendMessage(wish, currentWish.isFollowed, text);

        edit_content.setText(null);
        dissmissCard();
    }

    /**
     * Sent from the executor thread. The reply is handled on the main thread, and a timeout is
     * ignored, so the next 15 s poll is the retry. The push end time and active flag are stored on
     * the shared user and drive updatePushTimer.
     */
    private void requestPushCount() {
        GetCurrentWishPushStaticReq req2 = new GetCurrentWishPushStaticReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .build();
        Request request2 = new Request.Builder().setExtension(Protocol.getCurrentWishPushStaticReq,
                req2).build();
        sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types
                .SUBCMD_GetCurrentWishPushStatic.getValue(), request2, new MessageHandler() {
            @Override
            public void onTimeout(XinXinMessage msg) {
            }

            @Override
            public void onMessage(final XinXinMessage msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Request req = msg.getData();
                        if (req.errcode == 0) {
                            GetCurrentWishPushStaticRsp rsp = req
                                    .getExtension(Protocol.getCurrentWishPushStaticRsp);

                            if (MyApplication.getInst().user != null) {
                                // Both values are overwritten on every successful poll, including
                                // when the push has ended.
                                MyApplication.getInst().user.pushEndTime = rsp.pushEndTime;
                                MyApplication.getInst().user.hasPushWish = rsp.hasPushingWish == 1;
                                if (MyApplication.getInst().user.hasPushWish) {
                                    // A newly pushed wish starts counting its readers from 0.
                                    if (pushMsg.wish == null || pushMsg.wish.id != rsp.wishID)
                                        pushMsg.pushCount = 0;
                                    // A different wish id, or no wish yet, resets the count to 0
                                    // first. New readers are flagged only when the server count is
                                    // above the last one seen and no refresh is pending. For
                                    // example, 3 then 5 sets needRefresh and shows the flag;
                                    // another poll at 5 does nothing.
                                    if (pushMsg.pushCount < rsp.readUserCount && !MyApplication.getInst().needRefresh) {
                                        MyApplication.getInst().needRefresh = true;

                                        if (MyApplication.getInst().mainActivity != null) {
                                            MyApplication.getInst().mainActivity.showNewTrackFlag();
                                        }
                                    }

                                    // The same pushMsg object is refilled and published each time,
                                    // so lastPushMsg always refers to this activity's instance.
                                    pushMsg.wish = DataUtil.parseWishBasicMsg(rsp.wishBasicInfo);
                                    pushMsg.pushEndTime = rsp.pushEndTime;
                                    pushMsg.pushBeginTime = rsp.pushBeginTime;
                                    pushMsg.pushStatus = 1;
                                    pushMsg.pushCount = rsp.readUserCount;
                                    MyApplication.getInst().lastPushMsg = pushMsg;

                                    if (MyApplication.getInst().bottom_text_1 != null) {
                                        // The countdown here is computed from the fresh reply, so
                                        // the bottom text updates without waiting for the next
                                        // scan tick.
                                        int second = (int) ((rsp.pushEndTime + SharePrefUtil.getLong("TIME_DIF", 0)
                                                - System.currentTimeMillis()) / 1000);
                                        MyApplication.getInst().bottom_text_1.setText(String.format("配对中%s",
                                                TimeUtils.getTimeDesc(context, second)));
                                    }
                                } else {
                                    if (MyApplication.getInst().bottom_text_1 != null) {
                                        MyApplication.getInst().bottom_text_1.setText("我要配对");
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public boolean match(int command, int subcmd) {
                return command == Business.CMD_WishMsg.getValue()
                        && subcmd == WishMsg_subcmd_types.SUBCMD_GetCurrentWishPushStatic.getValue();
            }
        });
    }

    /**
     * Turns refills back on at once and skips any pending 5 s or 15 s pause. Delayed restores
     * already posted still run later and set it true again.
     */
    public void reset() {
        // 重置重复请求标示量
        hasCard = true;
    }
}
