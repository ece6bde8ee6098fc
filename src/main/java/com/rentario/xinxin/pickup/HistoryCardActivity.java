/*
 * Shows a pull-to-refresh list of wishes whose pairing has ended, paged from the server, and lets
 * the user open profiles, start a chat, view pictures, play music, open music and movie details
 * and report an item. processLogic creates the shared MyReq and schedules an auto-refresh. The
 * refresh listener sets MyReq.operateType from the list mode, and requestData sends a
 * QueryHistoryWish request. msgHandler takes both query and report replies; on the UI thread it
 * either merges the page into UserPublishAdapter (replace, prepend or append by operateType) and
 * keeps the paging aidFilter, or closes the report progress dialog. Subscriptions to new-card and
 * music-play events are made in processLogic and removed in onDestroy.
 */
package com.rentario.xinxin.pickup;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;

import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.QueryHistoryWishReq;
import com.net.protocol.QueryHistoryWishRsp;
import com.net.protocol.ReportWishReq;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.heartsound.MovieDetailActivity;
import com.rentario.xinxin.heartsound.MusicDetailActivity;
import com.rentario.xinxin.heartsound.MyReq;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.mine.UserPublishAdapter;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;

import okio.ByteString;

import org.litepal.crud.DataSupport;

/**
 * 结束配对的心声列表页
 *
 */
public class HistoryCardActivity extends BaseActivity {
    /**
     * The list's mode decides which refresh gestures are offered, and so which operateType the
     * refresh listener sends.
     */
    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;
	/**
	 * Shown only when a first-load page (operateType 1) comes back empty; hidden whenever any page
	 * holds items.
	 */
	@InjectView(R.id.tv_list_null)
	TextView tv_list_null;
	/**
	 * Made visible by newCardEventSubscriber when a NewCardEvent arrives.
	 */
	@InjectView(R.id.iv_flag)
	View iv_flag;

    //数据适配器
    private UserPublishAdapter adapter;
    /**
     * Paging state shared by requests and replies: operateType (1 first load, 2 pull-down, 3
     * pull-up) and aidFilter, the server's next-page marker. It is created in processLogic, so the
     * refresh listener and msgHandler rely on processLogic having run first.
     */
    private MyReq myReq;

    /**
     * Handles replies and timeouts for the two WishMsg subcommands accepted by match; every view
     * or dialog change is posted with runOnUiThread.
     */
    MessageHandler msgHandler = new MessageHandler() {
        @Override
        public void onTimeout(XinXinMessage msg) {
            // Replies reaching a finishing activity are dropped, so no view or dialog is touched
            // after finish.
            if (isFinishing()) {
                return;
            }

            // A timed-out query must still end the refresh animation, or the list stays in its
            // loading state. A timed-out report closes its progress dialog.
            if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                    msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue()) {
                //拉取配对列表
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ptrLv.onRefreshComplete();
                    }
                });
            } else if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                    msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                //举报
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

        }

        // errcode 0 means success; any other code shows the server's tip text and then only stops
        // the refresh animation or closes the report dialog.
        @Override
        public void onMessage(XinXinMessage msg) {
            if (isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Request req = msg.getData();
                    if (req.errcode == 0) {
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                                msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue()) {
                            //拉取成功
                            ptrLv.onRefreshComplete();

                            // The reply carries the page items, the page size used to decide on
                            // pull-up, and the marker for the next request.
                            QueryHistoryWishRsp rsp = req.getExtension(Protocol.queryHistoryWishRsp);
                            // A marker whose text contains "null" is replaced by the empty string
                            // before requestData sends it again; for example a reply marker of
                            // "null" makes the next request carry "". Any other text is kept
                            // unchanged for the next pull.
                            if(rsp.aidFilter.utf8() == null || rsp.aidFilter.utf8().contains("null")){
                                myReq.aidFilter = "";     //没有标识时置为空字符串
                            }else{
                                myReq.aidFilter = rsp.aidFilter.utf8();   //下一页接口标识，分页的时候需要此标识
                            }
                            //处理结果
                            List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);

                            // A null or empty page changes the list only on first load, where it
                            // shows the empty view; an empty pull-down or pull-up leaves the rows
                            // as they are.
                            if(list != null && list.size() > 0){
                                tv_list_null.setVisibility(View.GONE);
                                // First load replaces every row. Pull-up is offered only when the
                                // page is full: with pageSize 10, a page of 10 items switches to
                                // Mode.BOTH, while 7 items leaves PULL_FROM_START.
                                if(myReq.operateType == 1) {      //刚刚进入界面，首次拉取数据
                                    if(list.size() >= rsp.pageSize){  //设置上拉可显示
                                        ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                                    }
                                    // The adapter is created by the first non-empty first load;
                                    // later first loads reuse it through setData.
                                    if(adapter == null){
                                        adapter = new UserPublishAdapter(getApplicationContext(), list,false,onViewItemClickCallBack);
                                        ptrLv.getRefreshableView().setAdapter(adapter);
                                    }else{
                                        adapter.setData(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }else if (myReq.operateType == 2) {        //下拉
                                    // New items go to the top. The refresh listener chooses 2 only
                                    // once the adapter exists, since BOTH is set just before the
                                    // adapter is built and PULL_FROM_START picks 2 only when
                                    // adapter is non-null.
                                    adapter.addFirst(list);
                                } else if (myReq.operateType == 3) {              //上拉
                                    // Pull-up is turned off once a page brings back fewer items
                                    // than rsp.pageSize; after that only pull-down remains.
                                    if(list.size() < rsp.pageSize){  //不再显示上拉
                                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    }
                                    // Appends the page after the rows already shown.
                                    adapter.addList(list);        //上拉
                                }
                                // Runs for every non-empty page, so prepended and appended rows
                                // are redrawn; on the setData path it repeats the earlier notify.
                                adapter.notifyDataSetChanged();
                            } else if (myReq.operateType == 1) {
                                //没有数据显示空View
                                tv_list_null.setVisibility(View.VISIBLE);
                            }

                        } else if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                                msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                            //举报
                            progressDialog.dismiss();

                            MyToast.show("举报成功");
                        }

                    } else {
                        // The server's tip text is shown for any failed reply, whichever
                        // subcommand it answers.
                        MyToast.show(req.tipmsg.utf8());
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                                msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                            //举报
                            progressDialog.dismiss();
                        } else if (msg.getCmd() == Business.CMD_WishMsg.getValue() &&
                                msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue()) {
                            //拉取配对列表
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ptrLv.onRefreshComplete();
                                }
                            });
                        }
                    }
                }
            });

        }

        // Returns true only for WishMsg replies to QueryHistoryWish or ReportWish, and false for
        // every other command or subcommand.
        @Override
        public boolean match(int command, int subcmd) {
            return command == Business.CMD_WishMsg.getValue() &&
                    (subcmd == WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue() ||
                            subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue());
        }
    };

    @Override
    protected void initHeadTitle() {
        setTitle("结束配对的心声");
        setHeadLeftText("配对");
    }

    /**
     * ButterKnife.inject must follow setContentView so the three injected fields find their views
     * in the inflated layout.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_history_card);
        ButterKnife.inject(this);
    }

    /**
     * Turns each refresh gesture into an operateType before requestData runs.
     */
    @Override
    protected void setListener() {
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // In BOTH mode a shown header means pull-down (2), otherwise the footer was pulled
                // (3). In PULL_FROM_START mode the first refresh has no adapter yet and sends 1;
                // later ones send 2.
                PullToRefreshBase.Mode mode = ptrLv.getMode();
                if(mode == PullToRefreshBase.Mode.BOTH){
                    if (ptrLv.isHeaderShown()) {
                        myReq.operateType = 2;
                    } else {
                        myReq.operateType = 3;
                    }
                }else if(mode == PullToRefreshBase.Mode.PULL_FROM_START){
                    myReq.operateType = adapter==null?1:2;
                }
                requestData();
            }
        });
    }

    /**
     * Sends the session user's id with myReq's current operateType and aidFilter; the answer
     * arrives through msgHandler, which updates aidFilter for the next call.
     */
    private void requestData() {
        //拉取配对列表
        QueryHistoryWishReq req = new QueryHistoryWishReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .operateType(myReq.operateType)
                .aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
                .build();

        Request request = new Request.Builder().setExtension(Protocol.queryHistoryWishReq, req).build();
        sendRequest(Business.CMD_WishMsg.getValue(),
                WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue(), request, msgHandler);

    }

    /**
     * myReq must exist before the delayed auto-refresh fires, because the refresh listener writes
     * into it. The list starts in PULL_FROM_START so the first refresh is treated as a first load.
     */
    @Override
    protected void processLogic() {
        myReq = new MyReq();
        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // autoRefresh is called 200 ms later through a Handler on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLv.autoRefresh();
            }
        }, 200);

        // The same subscriber objects are passed to unsubscribe in onDestroy.
        NotificationCenter.defaultCenter().subscriber(NewCardEvent.class, newCardEventSubscriber);
        NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, musicPlaySubcriber);
    }

    /**
     * Shared buffer for partial ChatUser updates; each use clears it first so columns from an
     * earlier update are not written again.
     */
    private ContentValues contentValues = new ContentValues();
    /**
     * Item callbacks given to UserPublishAdapter; each reads its wish from the adapter by
     * position.
     */
    private UserPublishAdapter.OnViewItemClickCallBack onViewItemClickCallBack = new UserPublishAdapter.OnViewItemClickCallBack() {
        // Opens OtherHomeActivity: for the user's own wish with the session's full user, otherwise
        // with a UserDetail built from the wish's uid, avatar, nickname, gender and city.
        @Override
        public void onHeadClick(int position) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null) {
                if (wish.uid.equals(CSession.getInst().getUuid())) {
                    Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
                    intent.putExtra("user_detail", MyApplication.getInst().user);
                    startActivity(intent);
                } else {
                    UserDetail detail = new UserDetail();
                    detail.id = wish.uid;
                    detail.headUrl = wish.headUrl;
                    detail.nickName = wish.nickname;
                    detail.sex = wish.gender;
                    MyLocation loc = new MyLocation();
                    loc.city = wish.city;
                    detail.location = loc;
                    Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
                    intent.putExtra("user_detail", detail);
                    startActivity(intent);
                }
            }
        }

        // Does nothing for the user's own wish. Otherwise it saves or updates the local ChatUser,
        // records the wish once in WishRecord together with an imported chat message, then opens
        // ChatActivity.
        @Override
        public void onChatClick(int position) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null && !CSession.getInst().getUuid().equals(wish.uid)) {
                ChatUser user = new ChatUser();
                user.setUserId(wish.uid);
                user.setMineId(CSession.getInst().getUuid());
                user.setHeadimg(wish.headUrl);
                user.setSex(wish.gender);
                user.setCity(wish.city);
                user.setLastWishMsgId(wish.id);
                user.setUpdateTime(wish.sendTime);
                user.setNickname(emojiParser.demojizedText(wish.nickname));
                // Chat user names are the uid with a "run_" prefix; the imported message below
                // uses the same form for both sides.
                user.setUserName(String.format("run_%s", wish.uid));

                // An existing contact for this pair gets only its profile columns updated; without
                // one the ChatUser built above is saved.
                ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid,
                        CSession.getInst().getUuid());
                if (u == null) {
                    user.save();
                } else {
                    u.setHeadimg(wish.headUrl);
                    u.setSex(wish.gender);
                    u.setCity(wish.city);
                    u.setUpdateTime(wish.sendTime);
                    u.setNickname(emojiParser.demojizedText(wish.nickname));

                    contentValues.clear();
                    contentValues.put("headimg", wish.headUrl);
                    contentValues.put("sex", wish.gender);
                    // The stored updateTime is the current time, while the in-memory u was given
                    // the wish's sendTime.
                    contentValues.put("updateTime", System.currentTimeMillis());
                    contentValues.put("city", wish.city);
                    contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
                    //修改对方信息
                    DataSupport.update(ChatUser.class, contentValues, u.getId());
                }

                // wishId is turned into a string because every query argument here is a string.
                WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?",
                        CSession.getInst().getUuid(), wish.uid, "" + wish.id);
                // Only the first chat opened for this wish creates the record and imports the wish
                // as a chat message, so repeated taps do not add it twice.
                if (r == null) {
                    r = new WishRecord();
                    r.setWishId(wish.id);
                    r.setMineId(CSession.getInst().getUuid());
                    r.setUserId(wish.uid);
                    r.setShowed(true);
                    r.setWishText(wish.sceneText);
                    if (wish.musicInfo != null) {
                        r.setSong(wish.musicInfo.songName);
                        r.setSongUrl(wish.musicInfo.musicFileUrl);
                        r.setSinger(wish.musicInfo.singerName);
                    }
                    r.save();

                    EMMessage emMsg = DataUtil.createUserWishMsg(wish, String.format("run_%s", wish.uid),
                            String.format("run_%s", CSession.getInst().getUuid()));
                    //特殊处理心声
                    emMsg.setAttribute("notify", false);
                    DataUtil.importMsg(user.getUserName(), emMsg, false);
                }

                // The intent carries the ChatUser built above, not the stored row.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("conversation", user);
                intent.putExtra("key_wish", wish);
                startActivity(intent);
            }

        }

        // Opens the image viewer only when index lies inside the wish's URL list; for example
        // index 2 needs at least three URLs.
        @Override
        public void onPicClick(int position, int index) {
            TMLog.e(TAG, "第" + position + "列，第" + index + "张图片被点击");

            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null && wish.picInfo != null && wish.picInfo.urlList != null && wish.picInfo.urlList.size() > index) {
                Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("KEY_WISH_PIC", wish.picInfo);
                startActivity(intent);
            }
        }

        // Copies the wish's music fields into a MusicSearchResult for MusicDetailActivity;
        // isPlaying is passed on as autoPlay.
        @Override
        public void onMusicDetail(WishMusic m, boolean isPlaying) {
            if(m != null){
                MusicSearchResult music = new MusicSearchResult();
                music.albumID = m.albumID;
                music.albumImageUrl = m.albumImageUrl;
                music.songAlt = m.songAlt;
                music.albumName = m.albumName;
                music.musicFileUrl = m.musicFileUrl;
                music.musicID = m.musicID;
                music.singerID = m.singerID;
                music.singerName = m.singerName;
                music.songName = m.songName;

                Intent intent = new Intent(getApplicationContext(), MusicDetailActivity.class);
                intent.putExtra("music", music);
                intent.putExtra("autoPlay", isPlaying);
                intent.putExtra("id", m.serverId);
                startActivity(intent);
            }
        }

        // Tapping the track MyApplication is playing stops it. Any other track records
        // lastMusicMsgId on the stored contact and starts playback, first fetching the file URL
        // when the wish has none.
        @Override
        public void onPlay(int position, ImageView btn_play) {
            //点击播放音乐
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null && wish.musicInfo != null) {
                if (MyApplication.musicId != null && MyApplication.musicId.equals(wish.musicInfo.getId())) {
                    MyApplication.stop();

                    btn_play.setImageResource(R.drawable.ic_music_play);
                } else {
                    ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid,
                            CSession.getInst().getUuid());
                    if (user != null) {
                        contentValues.clear();
                        contentValues.put("lastMusicMsgId", wish.id);
                        DataSupport.update(ChatUser.class, contentValues, user.getId());
                    }

                    // An empty URL is looked up by songAlt and musicID; on success it is stored on
                    // the wish, so a later tap plays at once.
                    if (TextUtils.isEmpty(wish.musicInfo.musicFileUrl)) {
                        MyApplication.getInst().getMusicFileUrl(wish.musicInfo.songAlt, wish.musicInfo.musicID,new MyApplication.OnGetMusicCallBack() {
                            @Override
                            public void onSuccess(String songAlt, final String musicFileUrl) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wish.musicInfo.musicFileUrl = musicFileUrl;
                                        setResult(RESULT_OK);
                                        MyApplication.play(musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
                                        // Redraws the rows so play buttons follow the new current
                                        // track.
                                        adapter.notifyDataSetChanged();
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
                        // The URL is already known, so playback starts at once.
                        MyApplication.play(wish.musicInfo.musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
                        adapter.notifyDataSetChanged();
                    }

                }

            }
        }

        // Two action sheets: the first offers the single report entry, the second lists the
        // reasons from R.array.wish_report_content, and the reason text chosen is sent with the
        // wish id and owner.
        @Override
        public void onReport(int position) {
            final WishMsg lastWish = (WishMsg) adapter.getItem(position);

            if (lastWish != null) {
                ActionSheet.show(context, null, new String[]{"举报"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        if (index == 0) {
                            ActionSheet.show(context, null, getResources().getStringArray(R.array.wish_report_content), new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // msgHandler closes this dialog when a report reply arrives,
                                    // success or failure, or when the report times out.
                                    progressDialog.show();

                                    // The inner position indexes the same string array the second
                                    // sheet shows.
                                    String[] items = getResources().getStringArray(R.array.wish_report_content);

                                    ReportWishReq req = new ReportWishReq.Builder()
                                            .reason(ByteString.encodeUtf8(items[position]))
                                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                                            .wishMsgID(lastWish.id)
                                            .wishUserID(ByteString.encodeUtf8(lastWish.uid))
                                            .build();
                                    Request request = new Request.Builder().setExtension(Protocol.reportWishReq, req).build();

                                    sendRequest(Business.CMD_WishMsg.getValue(),
                                            WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(), request, msgHandler);
                                }
                            });

                        }
                    }
                });

            }
        }

        // Copies the wish's movie fields into a MovieSearchResult and opens MovieDetailActivity
        // with the server id.
        @Override
        public void onMovieDetail(WishMovie m) {
            if(m != null){
                MovieSearchResult movie = new MovieSearchResult();
                movie.alt = m.alt;
                movie.average = m.average;
                movie.casts = m.casts;
                movie.directors = m.directors;
                movie.genres = m.genres;
                movie.id = m.id;
                movie.images = m.images;
                movie.original_title = m.original_title;
                movie.title = m.title;
                movie.year = m.year;

                Intent intent = new Intent(getApplicationContext(), MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                intent.putExtra("id", m.serverId);
                startActivity(intent);
            }
        }

        @Override
        public void onDelete(WishMsg wish, int position) {
            //在历史配对列表没有删除逻辑
        }
    };

    /**
     * Hides the keyboard first, then plays the slide-out transition after super.finish.
     */
    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }



    /**
     * Removes both subscriptions made in processLogic, so neither subscriber is called after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter().unsubscribe(NewCardEvent.class, newCardEventSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, musicPlaySubcriber);
    }

    /**
     * Only shows the iv_flag marker.
     */
    private Subscriber<NewCardEvent> newCardEventSubscriber = new Subscriber<NewCardEvent>() {
        @Override
        public void onEvent(NewCardEvent event) {
            //更新提示
            iv_flag.setVisibility(View.VISIBLE);
        }
    };
    /**
     * True from onPause until the next onResume; musicPlaySubcriber redraws the list only while it
     * is set.
     */
    private boolean handleNotifaction;

    @Override
    protected void onResume() {
        super.onResume();
        handleNotifaction = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        handleNotifaction = true;
    }

    private Subscriber<MusicPlayEvent> musicPlaySubcriber = new Subscriber<MusicPlayEvent>() {
        @Override
        public void onEvent(MusicPlayEvent event) {
            // Skips the redraw while the activity is resumed or before a first page has built the
            // adapter.
            if (handleNotifaction && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
}
