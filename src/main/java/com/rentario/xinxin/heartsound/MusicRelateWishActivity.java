/*
 * Lists the wishes linked to one piece of music in a pull-to-refresh list and acts on them. A pull
 * sets a request kind in myReq and calls requestData. Replies come back through msgHandler, which
 * fills or extends the adapter, switches the pull mode to allow or end paging, and stores the
 * server's aidFilter for the next query. The adapter's row callbacks report a wish, open the
 * author's profile, start a chat after recording the wish locally, show pictures or toggle music
 * playback. Reports share msgHandler with queries, and the progress dialog shown for a report is
 * closed on its reply or timeout.
 */
package com.rentario.xinxin.heartsound;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;

import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.QueryMusicRelatedWishReq;
import com.net.protocol.QueryMusicRelatedWishRsp;
import com.net.protocol.ReportWishReq;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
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
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.mine.UserPublishAdapter;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;

import okio.ByteString;

import org.litepal.crud.DataSupport;

public class MusicRelateWishActivity extends BaseActivity {

    /**
     * Made visible only when a first load (operateType 1) returns no wishes, and hidden whenever a
     * reply carries any.
     */
    @InjectView(R.id.tv_list_null)
    TextView tv_list_null;

    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;

    /**
     * Carries state between requests: operateType picks initial load (1), prepend newer (2) or
     * append older (3), and aidFilter is copied from each query reply into the next request. It is
     * created in processLogic and read by the refresh listener.
     */
    private MyReq myReq;
    /**
     * Stays null until the first non-empty page arrives; later pages are merged into it rather
     * than replacing it.
     */
    private UserPublishAdapter adapter;
    private MusicSearchResult music;

    /**
     * Read from the "id" intent extra (0 if absent) and sent as the query's sceneID.
     */
    private int serverId;

    @Override
    protected void initHeadTitle() {
        setTitle("结束配对的心声");
        setHeadLeftText(R.string.str_empty);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.list_layout);
        ButterKnife.inject(this);
    }

    @Override
    protected void setListener() {
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request kind depends on the current mode: in BOTH mode a shown header means
                // a pull from the top (2), otherwise a pull from the bottom (3); in top-only mode
                // it is an initial load (1) until an adapter exists, then a prepend (2). This
                // listener is the only caller of requestData here.
                PullToRefreshBase.Mode mode = ptrLv.getMode();
                if (mode == PullToRefreshBase.Mode.BOTH) {
                    if (ptrLv.isHeaderShown()) {
                        myReq.operateType = 2;
                    } else {
                        myReq.operateType = 3;
                    }
                } else if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
                    myReq.operateType = adapter == null ? 1 : 2;
                }
                requestData();
            }
        });
    }

    /**
     * Asks for the wishes about this music (sceneID), echoing the aidFilter of the last reply.
     */
    private void requestData() {
        QueryMusicRelatedWishReq req = new QueryMusicRelatedWishReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .operateType(myReq.operateType)
                .aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
                .sceneID(serverId).build();
        Request request = new Request.Builder().setExtension(Protocol.queryMusicRelatedWishReq, req).build();
        // The reply arrives asynchronously through msgHandler, not as a return value.
        sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_QueryMusicRelatedWish.getValue(), request, msgHandler);
    }

    @Override
    protected void processLogic() {
        serverId = getIntent().getIntExtra("id", 0);
        music = getIntent().getParcelableExtra("music");
        myReq = new MyReq();
        // Paging starts in top-only mode; a reply switches it to BOTH once a full first page
        // arrives.
        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first load starts 200 ms later through an automatic refresh, which goes through the
        // listener above and sends an operateType 1 request because no adapter exists yet.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ptrLv.autoRefresh();
            }
        }, 200);
    }

    /**
     * Receives replies and timeouts for both the music-wish query and the wish report; match
     * limits it to those two subcommands of CMD_WishMsg.
     */
    MessageHandler msgHandler = new MessageHandler() {
        @Override
        public boolean match(int command, int subcmd) {
            return command == Business.CMD_WishMsg.getValue() && (subcmd == WishMsg_subcmd_types.SUBCMD_QueryMusicRelatedWish.getValue()
                    || subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue());
        }

        @Override
        public void onTimeout(final XinXinMessage msg) {
            // Nothing is touched once the activity is finishing, and views change only on the UI
            // thread. A timeout always ends the pull indicator, and for a report it also closes
            // the progress dialog opened in onReport.
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ptrLv.onRefreshComplete();
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public void onMessage(final XinXinMessage msg) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // For a query reply the pull indicator is reset here, before the error
                        // check.
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMusicRelatedWish.getValue()) {
                            ptrLv.onRefreshComplete();
                        }
                        Request req = msg.getData();
                        // errcode 0 means success; any other value shows the server's tipmsg as a
                        // toast.
                        if (req.errcode == 0) {
                            if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                    && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMusicRelatedWish.getValue()) {
                                QueryMusicRelatedWishRsp rsp = req.getExtension(Protocol.queryMusicRelatedWishRsp);
                                // Saved before the list is examined, so even an empty page updates
                                // the filter for the next request.
                                myReq.aidFilter = rsp.aidFilter.utf8();
                                List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);
                                // An empty page changes nothing for a prepend or an append; only
                                // an empty first load shows tv_list_null.
                                if (list != null && list.size() > 0) {
                                    tv_list_null.setVisibility(View.GONE);
                                    if (myReq.operateType == 1) {
                                        // A first page at least dataSize long enables pulling from
                                        // the bottom: with dataSize 20, a 20-item page switches to
                                        // BOTH, while a 7-item page keeps top-only mode.
                                        if (list.size() >= rsp.dataSize) {
                                            ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                                        }
                                        // An initial load replaces the data of an existing adapter
                                        // instead of creating another.
                                        if (adapter == null) {
                                            adapter = new UserPublishAdapter(getApplicationContext(), list, false, onViewItemClickCallBack);
                                            ptrLv.getRefreshableView().setAdapter(adapter);
                                        } else {
                                            adapter.setData(list);
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (myReq.operateType == 2) {
                                        // Newer wishes from a top pull go to the front of the
                                        // existing list.
                                        adapter.addFirst(list);
                                    } else if (myReq.operateType == 3) {
                                        // A short append ends paging: with dataSize 20, a 12-item
                                        // page switches back to top-only mode, so no further
                                        // bottom pulls are offered.
                                        if (list.size() < rsp.dataSize) {
                                            ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                        }
                                        adapter.addList(list);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (myReq.operateType == 1) {
                                        tv_list_null.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                                // A successful report closes the dialog and shows a confirmation
                                // toast.
                                progressDialog.dismiss();
                                MyToast.show("举报成功");
                            }
                        } else {
                            MyToast.show(req.tipmsg.utf8());
                            // A failed report also closes the dialog; a failed query leaves the
                            // list as it was.
                            if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }
    };
    /**
     * Shared scratch values for the database updates in onChatClick and onPlay; each use clears it
     * first so that columns from the other update are not written.
     */
    private ContentValues contentValues = new ContentValues();
    /**
     * Callbacks that act on a row look up its wish by position and do nothing if it is null; the
     * delete, music-detail and movie-detail callbacks have empty bodies.
     */
    private UserPublishAdapter.OnViewItemClickCallBack onViewItemClickCallBack = new UserPublishAdapter.OnViewItemClickCallBack() {

        @Override
        public void onReport(int position) {
            final WishMsg lastWish = (WishMsg) adapter.getItem(position);
            if (lastWish != null) {
                // Two action sheets in a row: the first offers a single report option, and picking
                // it (index 0) opens a second sheet listing the reasons from wish_report_content.
                ActionSheet.show(context, null, new String[] { "举报" }, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        if (index == 0) {
                            ActionSheet.show(context, null, getResources().getStringArray(R.array.wish_report_content), new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Here position is the chosen reason's index and shadows the
                                    // row position. The reason text, not the index, is sent with
                                    // the wish id and its author's uid, and msgHandler closes the
                                    // dialog on the reply or timeout.
                                    progressDialog.show();
                                    String[] items = getResources().getStringArray(R.array.wish_report_content);
                                    ReportWishReq req = new ReportWishReq.Builder().reason(ByteString.encodeUtf8(items[position]))
                                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).wishMsgID(lastWish.id)
                                            .wishUserID(ByteString.encodeUtf8(lastWish.uid)).build();
                                    Request request = new Request.Builder().setExtension(Protocol.reportWishReq, req).build();
                                    sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(), request, msgHandler);
                                };
                            });
                        }
                    };
                });

            }
        }

        @Override
        public void onDelete(WishMsg wish, int position) {
        }

        @Override
        public void onHeadClick(int position) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null) {
                // Tapping one's own avatar opens the profile screen with the application's current
                // user object; for anyone else a UserDetail is assembled from the wish's id,
                // avatar, nickname, gender and city.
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

        @Override
        public void onChatClick(int position) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null) {
                // No chat is opened for one's own wish.
                if (CSession.getInst().getUuid().equals(wish.uid)) {
                    return;
                }
                ChatUser user = new ChatUser();
                user.setUserId(wish.uid);
                user.setMineId(CSession.getInst().getUuid());
                user.setHeadimg(wish.headUrl);
                user.setSex(wish.gender);
                user.setCity(wish.city);
                user.setLastWishMsgId(wish.id);
                user.setUpdateTime(wish.sendTime);
                user.setNickname(emojiParser.demojizedText(wish.nickname));
                // The chat username prefixes the uid, e.g. uid 42 gives run_42; the same pattern
                // names both sides of the message imported below.
                user.setUserName(String.format("run_%s", wish.uid));
                // A ChatUser row is unique per (userId, mineId). It is inserted when absent;
                // otherwise only headimg, sex, updateTime, city and nickname are updated through
                // contentValues.
                ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
                if (u == null) {
                    user.save();
                } else {
                    u.setHeadimg(wish.headUrl);
                    u.setSex(wish.gender);
                    u.setCity(wish.city);
                    u.setUpdateTime(wish.sendTime);
                    u.setNickname(emojiParser.demojizedText(wish.nickname));
                    // Only contentValues reaches the database, and its updateTime is the current
                    // clock time rather than the wish's sendTime set on u.
                    contentValues.clear();
                    contentValues.put("headimg", wish.headUrl);
                    contentValues.put("sex", wish.gender);
                    contentValues.put("updateTime", System.currentTimeMillis());
                    contentValues.put("city", wish.city);
                    contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
                    DataSupport.update(ChatUser.class, contentValues, u.getId());
                }
                // wish.id is turned into a string for the query; one record per (me, author, wish)
                // marks that this wish has already been put into the chat.
                WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", CSession.getInst().getUuid(), wish.uid, wish.id
                        + "");
                // Only the first chat opened from a given wish saves the record and imports the
                // wish into the conversation as a message, with notify set to false; later taps
                // skip both.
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
                    EMMessage emMsg = DataUtil.createUserWishMsg(wish, String.format("run_%s", wish.uid), String.format("run_%s", CSession.getInst()
                            .getUuid()));
                    emMsg.setAttribute("notify", false);
                    DataUtil.importMsg(user.getUserName(), emMsg, false);
                }
                // The newly built user, not the stored row, is passed to the chat screen along
                // with the wish.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("conversation", user);
                intent.putExtra("key_wish", wish);
                startActivity(intent);
            }
        }

        @Override
        public void onPicClick(int position, int index) {
            TMLog.e(TAG, "第" + position + "列，第" + index + "张图片被点击");
            WishMsg wish = (WishMsg) adapter.getItem(position);
            // The index must fall inside the picture URL list: with three URLs, index 3 opens
            // nothing.
            if (wish != null && wish.picInfo != null && wish.picInfo.urlList != null && wish.picInfo.urlList.size() > index) {
                Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("KEY_WISH_PIC", wish.picInfo);
                startActivity(intent);
            }
        }

        @Override
        public void onPlay(int position, ImageView btn_play) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null && wish.musicInfo != null) {
                // Tapping the row whose music is currently playing stops playback and restores the
                // play icon; any other row starts its own track.
                if (MyApplication.musicId != null && MyApplication.musicId.equals(wish.musicInfo.getId())) {
                    MyApplication.stop();
                    btn_play.setImageResource(R.drawable.ic_music_play);
                } else {
                    ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
                    if (user != null) {
                        contentValues.clear();
                        // Records this wish as the last one whose music was played, but only if a
                        // chat row for this author already exists.
                        contentValues.put("lastMusicMsgId", wish.id);
                        DataSupport.update(ChatUser.class, contentValues, user.getId());
                    }
                    MyApplication.play(wish.musicInfo.musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
                    // The whole list is redrawn after playback starts, and then this row's button
                    // shows the pause icon.
                    adapter.notifyDataSetChanged();
                    btn_play.setImageResource(R.drawable.ic_music_pause);
                }

            }
        }

        @Override
        public void onMusicDetail(WishMusic music, boolean isPlaying) {
        }

        @Override
        public void onMovieDetail(WishMovie movie) {
        }
    };

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied right after finishing and replaces the default transition.
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }

}
