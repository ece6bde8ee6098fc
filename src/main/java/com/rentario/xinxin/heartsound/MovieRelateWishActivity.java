/*
 * Shows a pageable list of wishes tied to one movie scene, whose id comes from the launching
 * intent. Pull-to-refresh gestures set an operation type on the shared myReq, requestData sends a
 * query carrying it, and msgHandler reads the reply on the UI thread. The reply either replaces,
 * prepends to or appends to the adapter's list, and stores the aidFilter that the next query sends
 * back. Item callbacks from UserPublishAdapter open a profile, a chat, an image viewer or music
 * playback, or send a wish report whose reply comes back through the same handler.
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

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;

import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.QueryMovieRelatedWishReq;
import com.net.protocol.QueryMovieRelatedWishRsp;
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

/**
 * 影视相关的许愿活动
 */
public class MovieRelateWishActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.inject in loadViewLayout; the refresh listener and all reply
     * handling use it.
     */
    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;
    @InjectView(R.id.tv_list_null)
    TextView tv_list_null;
    /**
     * Request state shared between the refresh listener, requestData and the reply handler:
     * operateType (1 first load, 2 newer items at top, 3 older items at the end) and the aidFilter
     * echoed from the last reply.
     */
    private MyReq myReq;
    /**
     * Stays null until the first non-empty reply to a type-1 query creates it; the item callbacks
     * read wishes from it by position.
     */
    private UserPublishAdapter adapter;
    /**
     * Scene id from the intent extra "id", defaulting to 0 when absent; it is sent as sceneID in
     * every query.
     */
    private int serverId;
    private MovieSearchResult movie;

    @Override
    protected void initHeadTitle() {
        setTitle("结束配对的心声");
        setHeadLeftText(R.string.str_empty);
    }

    @Override
    protected void loadViewLayout() {
        // The layout must be set before inject, because inject looks the bound views up by id in
        // the inflated layout.
        setContentView(R.layout.list_layout);
        ButterKnife.inject(this);
    }

    @Override
    protected void setListener() {
        // Picks the operation type for each refresh. In BOTH mode a visible header means pulling
        // from the top (2), otherwise pulling from the bottom (3). In PULL_FROM_START mode it is 1
        // while no adapter exists and 2 afterwards. In any other mode operateType keeps its
        // previous value.
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToRefreshBase.Mode mode = ptrLv.getMode();
                if (mode == PullToRefreshBase.Mode.BOTH) {
                    if (ptrLv.isHeaderShown()) {
                        myReq.operateType = 2;
                    } else {
                        myReq.operateType = 3;
                    }
                } else {
                    if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
                        myReq.operateType = (adapter == null) ? 1 : 2;
                    }
                }
                requestData();
            }
        });
    }


    @Override
    protected void processLogic() {
        myReq = new MyReq();
        // Only pull-from-top is enabled until a first page shows there may be more data below.
        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        serverId = getIntent().getIntExtra("id", 0);
        movie = getIntent().getParcelableExtra("movie");
        //延时后自动刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLv.autoRefresh();
            }
        }, 200);
    }

    /**
     * Asks for the wishes about this movie (sceneID), echoing the aidFilter of the last reply.
     */
    private void requestData() {
        // userID is the session uuid as UTF-8 bytes, and sceneID is the id taken from the intent.
        QueryMovieRelatedWishReq req = new QueryMovieRelatedWishReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .operateType(myReq.operateType)
                .aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
                .sceneID(serverId).build();
        Request request = new Request.Builder().setExtension(Protocol.queryMovieRelatedWishReq, req).build();
        // The reply, an error or a timeout comes back to msgHandler, which accepts it through
        // match because of this cmd/subcmd pair.
        sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_QueryMovieRelatedWish.getValue(), request, msgHandler);
    }


    /**
     * Handles replies for both list queries and wish reports. Each callback does nothing once the
     * activity is finishing; otherwise it moves its work onto the UI thread before touching views
     * or the adapter.
     */
    MessageHandler msgHandler = new MessageHandler() {

        @Override
        public void onTimeout(final XinXinMessage msg) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout always stops the refresh animation. The progress dialog is
                        // dismissed only for a report, since only onReport shows it.
                        ptrLv.onRefreshComplete();
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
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
                        if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMovieRelatedWish.getValue()) {
                            // Only a query reply ends the refresh animation, so a report reply
                            // arriving during a pull leaves the pull running.
                            ptrLv.onRefreshComplete();
                        }
                        Request req = msg.getData();
                        // errcode 0 means success; any other code shows the server's tipmsg as a
                        // toast instead.
                        if (req.errcode == 0) {
                            if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                    && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMovieRelatedWish.getValue()) {
                                QueryMovieRelatedWishRsp rsp = req.getExtension(Protocol.queryMovieRelatedWishRsp);
                                // Saved before the list is parsed, so the next requestData sends
                                // this reply's aidFilter back to the server.
                                myReq.aidFilter = rsp.aidFilter.utf8();
                                List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);
                                if (list != null && list.size() > 0) {
                                    tv_list_null.setVisibility(View.GONE);
                                    if (myReq.operateType == 1) {
                                        // A first page at least as large as dataSize enables
                                        // pulling from the end as well. For example, dataSize 20
                                        // with 20 items returned switches to BOTH, while 12 items
                                        // keeps top-only pulling.
                                        if (list.size() >= rsp.dataSize) {
                                            ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                                        }
                                        if (adapter == null) {
                                            adapter = new UserPublishAdapter(getApplicationContext(), list, false, onViewItemClickCallBack);
                                            ptrLv.getRefreshableView().setAdapter(adapter);
                                        } else {
                                            adapter.setData(list);
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (myReq.operateType == 2) {
                                        // A type-2 refresh puts the newer wishes above the current
                                        // ones.
                                        adapter.addFirst(list);
                                    } else if (myReq.operateType == 3) {
                                        // An older page shorter than dataSize is taken as the last
                                        // one. With dataSize 20, a page of 7 items turns bottom
                                        // pulling off again and returns to top-only mode.
                                        if (list.size() < rsp.dataSize)
                                            ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                        adapter.addList(list);
                                    }
                                    // One notify after every branch; type 1 with an existing
                                    // adapter therefore notifies twice.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty reply shows the empty-list label only on a first
                                    // load; an empty newer or older page leaves the current list
                                    // as it is.
                                    if (myReq.operateType == 1) {
                                        tv_list_null.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                    && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                                // The report succeeded, so the dialog shown in onReport is closed
                                // before the confirmation toast.
                                progressDialog.dismiss();
                                MyToast.show("举报成功");
                            }

                        } else {
                            MyToast.show(req.tipmsg.utf8());
                            if (msg.getCmd() == Business.CMD_WishMsg.getValue()
                                    && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public boolean match(int command, int subcmd) {
            // This handler only receives related-wish queries and wish reports under CMD_WishMsg.
            return (command == Business.CMD_WishMsg.getValue() && (subcmd == WishMsg_subcmd_types.SUBCMD_QueryMovieRelatedWish.getValue()
                    || subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()));
        }
    };

    /**
     * Reused by onChatClick and onPlay for LitePal column updates; it is cleared before each fill
     * so keys left from an earlier update are not written again.
     */
    private ContentValues contentValues = new ContentValues();
    /**
     * Callbacks the adapter raises for a row. Each one reads the row's WishMsg from the adapter by
     * position and does nothing when that item is null.
     */
    private UserPublishAdapter.OnViewItemClickCallBack onViewItemClickCallBack = new UserPublishAdapter.OnViewItemClickCallBack() {

        @Override
        public void onHeadClick(int position) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null) {
                // Tapping your own wish opens OtherHomeActivity with the application's full user
                // object. For anyone else, a partial UserDetail is built from the wish's uid, head
                // URL, nickname, gender and city.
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
            // Chat is offered only for other users' wishes.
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
                // The chat user name is the uid with a "run_" prefix, so uid "42" gives "run_42";
                // the sender and receiver of the imported message use the same format.
                user.setUserName(String.format("run_%s", wish.uid));

                // Looks up the local chat row for this (userId, mineId) pair. Without one, the new
                // ChatUser is saved; otherwise its profile columns are updated by row id through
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

                    contentValues.clear();
                    contentValues.put("headimg", wish.headUrl);
                    contentValues.put("sex", wish.gender);
                    // The stored updateTime is the current time in milliseconds, not the wish's
                    // send time that was set on u.
                    contentValues.put("updateTime", System.currentTimeMillis());
                    contentValues.put("city", wish.city);
                    contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
                    DataSupport.update(ChatUser.class, contentValues, u.getId());
                }
                // One WishRecord exists per (mine, user, wish id), with the id queried as a
                // string. The record and the imported wish message are created only on the first
                // chat opened from this wish, so later taps do not import the message again.
                WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", CSession.getInst().getUuid(), wish.uid, wish.id + "");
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
                    // The message is imported with its notify attribute set to false.
                    emMsg.setAttribute("notify", false);
                    DataUtil.importMsg(user.getUserName(), emMsg, false);
                }
                // The chat opens with the newly built user object and the wish itself, whether or
                // not a stored row existed.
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
            // The image viewer opens only when index lies inside the wish's URL list; for example,
            // index 3 with three URLs is ignored.
            if (wish != null && wish.picInfo != null && wish.picInfo.urlList != null && wish.picInfo.urlList.size() > index) {
                Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("KEY_WISH_PIC", wish.picInfo);
                startActivity(intent);
            }
        }

        @Override
        public void onMusicDetail(WishMusic music, boolean isPlaying) {

        }

        @Override
        public void onMovieDetail(WishMovie movie) {

        }

        @Override
        public void onPlay(int position, ImageView btn_play) {
            WishMsg wish = (WishMsg) adapter.getItem(position);
            if (wish != null && wish.musicInfo != null) {
                // Acts as a toggle. If the application's current musicId equals this wish's music
                // id, playback stops and the play icon returns. Otherwise the wish id is saved as
                // lastMusicMsgId on any matching chat row, the track starts, every row is redrawn
                // and this button shows the pause icon.
                if (MyApplication.musicId != null && MyApplication.musicId.equals(wish.musicInfo.getId())) {
                    MyApplication.stop();
                    btn_play.setImageResource(R.drawable.ic_music_play);
                } else {
                    ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
                    if (user != null) {
                        contentValues.clear();
                        contentValues.put("lastMusicMsgId", wish.id);
                        DataSupport.update(ChatUser.class, contentValues, user.getId());
                    }
                    MyApplication.play(wish.musicInfo.musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
                    adapter.notifyDataSetChanged();
                    btn_play.setImageResource(R.drawable.ic_music_pause);
                }
            }
        }

        @Override
        public void onReport(int position) {
            // Declared final so the nested action-sheet listeners can use it when the report is
            // built.
            final WishMsg lastWish = (WishMsg) adapter.getItem(position);
            if (lastWish != null)
                ActionSheet.show(context,
                        null,
                        new String[]{"举报"},
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                // The first sheet has a single entry, so index 0 is the only
                                // choice; it opens a second sheet listing the reasons from
                                // wish_report_content.
                                if (index == 0) {
                                    ActionSheet.show(context,
                                            null,
                                            getResources().getStringArray(R.array.wish_report_content),
                                            new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The dialog stays up until msgHandler gets the
                                                    // report reply, an error or a timeout.
                                                    progressDialog.show();
                                                    // The reason sent is the string at the chosen
                                                    // position of the same array the sheet shows.
                                                    String[] items = getResources().getStringArray(R.array.wish_report_content);
                                                    ReportWishReq req = new ReportWishReq.Builder()
                                                            .reason(ByteString.encodeUtf8(items[position]))
                                                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                                                            .wishMsgID(lastWish.id)
                                                            .wishUserID(ByteString.encodeUtf8(lastWish.uid))
                                                            .build();
                                                    Request request = new Request.Builder().setExtension(Protocol.reportWishReq, req).build();
                                                    sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(), request, msgHandler);
                                                }
                                            });
                                }
                            }
                        });
        }

        @Override
        public void onDelete(WishMsg wish, int position) {

        }
    };

    @Override
    public void finish() {
        // The keyboard is hidden before the activity finishes, and the exit animation is set right
        // after super.finish so that it applies to this transition.
        hideKeyboard();
        super.finish();
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }
}
