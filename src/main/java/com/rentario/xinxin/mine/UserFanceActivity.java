/*
 * Shows a paged list of users fetched with the user-relation command for the user passed in the
 * "user_detail" extra, and lets the viewer follow or unfollow each one. processLogic reads the
 * extra, creates the paging state and, after a short delay, sends the first request. msgHandler
 * then creates or updates the adapter according to operateType, and turns pull-to-load-more on or
 * off by comparing dataSize with pageSize. Row and avatar taps open OtherHomeActivity with a
 * UserDetail copied from the row's ActionUser; the follow button sends a separate request and
 * updates itself from the reply.
 */
package com.rentario.xinxin.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.FollowUserReq;
import com.net.protocol.FollowUserRsp;
import com.net.protocol.GetFollowedUserReq;
import com.net.protocol.GetFollowedUserRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UserRelation_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.heartsound.MyReq;
import com.rentario.xinxin.util.DataUtil;

import java.util.List;

import okio.ByteString;

public class UserFanceActivity extends BaseActivity {

    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;
    @InjectView(R.id.tv_list_null)
    TextView tv_list_null;

    /**
     * Non-selectable footer row holding a fixed tip text, added below the list items.
     */
    View footer;
    TextView tv_tip;

    private UserAttentionAdapter adapter;

    /**
     * Profile whose list is shown; its id is sent as destUserID in every list request.
     */
    private UserDetail userDetail;

    /**
     * Paging state shared by requestData and msgHandler: operateType picks how a reply is merged,
     * and aidFilter carries the value returned by the last reply into the next request.
     */
    private MyReq myReq;

    private boolean isLoadFinish = false;

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_user_list);

        ButterKnife.inject(this);

        footer = View.inflate(getApplicationContext(), R.layout.text_list_item, null);
        tv_tip = (TextView) footer.findViewById(R.id.tv_text);
        tv_tip.setText(R.string.recent_visitor_less_100);
        // Adding the footer with isSelectable false keeps it out of item clicks.
        ptrLv.getRefreshableView().addFooterView(footer, null, false);

    }

    @Override
    protected void setListener() {

        // Pulling stays off until a reply shows a full page; msgHandler switches it to
        // PULL_FROM_END.
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Type 3 makes msgHandler append the reply to the end of the current list.
                myReq.operateType = 3;
                requestData();
            }
        });

        ptrLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List positions are offset by one from adapter positions, so position 0 is
                // ignored and position n maps to adapter item n - 1.
                if (position >= 1) {

                    ActionUser user = (ActionUser) adapter.getItem(position - 1);

                    UserDetail userDetail = new UserDetail();
                    userDetail.id = user.id;
                    userDetail.nickName = user.nickname;
                    userDetail.headUrl = user.headimg;
                    userDetail.sex = user.gender;
                    userDetail.location = new MyLocation();
                    userDetail.location.city = user.city;
                    userDetail.location.latitude = user.latitude;
                    userDetail.location.longitude = user.longitude;

                    Intent intent = new Intent(context, OtherHomeActivity.class);
                    intent.putExtra("user_detail", userDetail);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initHeadTitle() {

        setHeadLeftText(R.string.str_empty);
    }

    /**
     * Adapter callbacks: an avatar tap opens the same profile screen as a row tap, and the follow
     * button toggles the follow state through the server.
     */
    private UserAttentionAdapter.OnAttentionItemClick callBack = new UserAttentionAdapter.OnAttentionItemClick() {

        @Override
        public void onHeadClick(ActionUser user) {

            UserDetail userDetail = new UserDetail();
            userDetail.id = user.id;
            userDetail.nickName = user.nickname;
            userDetail.headUrl = user.headimg;
            userDetail.sex = user.gender;
            userDetail.location = new MyLocation();
            userDetail.location.city = user.city;
            userDetail.location.latitude = user.latitude;
            userDetail.location.longitude = user.longitude;
            Intent intent = new Intent(context, OtherHomeActivity.class);
            intent.putExtra("user_detail", userDetail);
            startActivity(intent);
        }

        @Override
        public void onFollowClick(final ActionUser user, final CheckedTextView btn_follow) {

            // followAction is 2 when the row is currently marked as followed and 1 otherwise; the
            // row's state is only changed once the reply arrives.
            FollowUserReq req =
                    new FollowUserReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                            .destUserID(ByteString.encodeUtf8(user.id)).followAction(user.isChecked ? 2 : 1).build();

            Request request = new Request.Builder().setExtension(Protocol.followUserReq, req).build();
            progressDialog.show();
            sendRequest(Business.CMD_UserRelation.getValue(), UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(),
                    request, new MessageHandler() {

                        @Override
                        public boolean match(int command, int subcmd) {

                            return command == Business.CMD_UserRelation.getValue()
                                    && subcmd == UserRelation_subcmd_types.SUBCMD_FollowUser.getValue();
                        }

                        @Override
                        public void onMessage(final XinXinMessage msg) {

                            // Replies arrive off the UI thread, so view changes are posted with
                            // runOnUiThread, and are skipped once the activity is finishing.
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        progressDialog.dismiss();
                                        Request req = msg.getData();
                                        // errcode 0 means success; any other code shows the
                                        // server's tip message and leaves the button as it was.
                                        if (req.errcode == 0) {

                                            FollowUserRsp rsp = req.getExtension(Protocol.followUserRsp);
                                            //关注or取关
                                            user.isChecked = rsp.followState == 1;
                                            // followState 1 marks the button checked with the
                                            // unfollow label; any other value shows the follow
                                            // label.
                                            btn_follow.setChecked(rsp.followState == 1);
                                            btn_follow.setText(rsp.followState == 1 ? "取消关注" : "关注");

                                        } else {
                                            MyToast.show(req.tipmsg.utf8());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onTimeout(XinXinMessage msg) {

                            progressDialog.dismiss();
                        }
                    });

        }
    };

    /**
     * Builds a GetFollowedUserReq from the session uuid, the current paging state and the shown
     * user's id; callers must set myReq.operateType first, because msgHandler reads it again when
     * the reply arrives.
     */
    private void requestData() {

        GetFollowedUserReq req = new GetFollowedUserReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .aidFilter(ByteString.encodeUtf8(myReq.aidFilter)).operateType(myReq.operateType)
                .destUserID(ByteString.encodeUtf8(userDetail.id)).build();

        Request request = new Request.Builder().setExtension(Protocol.getFollowedUserReq, req).build();

        sendRequest(Business.CMD_UserRelation.getValue(), UserRelation_subcmd_types.SUBCMD_GetFollowedUser.getValue(),
                request, msgHandler);

    }

    /**
     * Handles list replies; it matches only the GetFollowedUser subcommand, so follow replies
     * never reach it.
     */
    private MessageHandler msgHandler = new MessageHandler() {

        @Override
        public boolean match(int command, int subcmd) {

            return command == Business.CMD_UserRelation.getValue()
                    && subcmd == UserRelation_subcmd_types.SUBCMD_GetFollowedUser.getValue();
        }

        @Override
        public void onMessage(final XinXinMessage msg) {

            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The refresh indicator is ended first so it stops on every outcome below.
                        ptrLv.onRefreshComplete();
                        Request req = msg.getData();
                        if (req.errcode == 0) {

                            GetFollowedUserRsp rsp = req.getExtension(Protocol.getFollowedUserRsp);
                            // The returned aidFilter replaces the stored one and is sent with the
                            // next request.
                            myReq.aidFilter = rsp.aidFilter.utf8();
                            List<ActionUser> list = DataUtil.parseFollowUser(rsp.followUserInfo);
                            if (list != null && list.size() > 0) {
                                // The first non-empty reply creates the adapter whatever
                                // operateType is; for example, with pageSize 20, a dataSize of 20
                                // turns on pull-from-end, while a dataSize of 7 leaves pulling
                                // disabled.
                                if (adapter == null) {
                                    adapter = new UserAttentionAdapter(getApplicationContext(), list, callBack);
                                    ptrLv.getRefreshableView().setAdapter(adapter);
                                    if (rsp.dataSize >= rsp.pageSize) {
                                        isLoadFinish = false;
                                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                    } else {
                                        isLoadFinish = true;
                                    }
                                } else {
                                    // Type 1 replaces the whole list and, like the first load,
                                    // enables or disables further paging from the page size.
                                    if (myReq.operateType == 1) {
                                        adapter.setData(list);
                                        if (rsp.dataSize < rsp.pageSize) {
                                            isLoadFinish = true;
                                            ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                        } else {
                                            ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                        }

                                    } else if (myReq.operateType == 2) {
                                        // Type 2 puts the new users at the top and leaves the
                                        // paging mode unchanged.
                                        adapter.addFirst(list);
                                    } else if (myReq.operateType == 3) {
                                        // Type 3 appends a page; a page shorter than pageSize ends
                                        // paging, for example 5 users when pageSize is 20.
                                        adapter.addList(list);
                                        if (rsp.dataSize < rsp.pageSize) {
                                            isLoadFinish = true;
                                            ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty reply for an already filled list means no more pages
                                // when appending; otherwise the empty-list message is shown.
                                if (adapter != null && adapter.getCount() > 0) {
                                    if (myReq.operateType == 3) {
                                        isLoadFinish = true;
                                        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                    }
                                } else {

                                    tv_list_null.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // On a server error the empty-list message is shown only if nothing
                            // has been loaded yet, and the tip is always shown.
                            if (adapter == null || adapter.getCount() <= 0) {
                                tv_list_null.setVisibility(View.VISIBLE);
                            }
                            MyToast.show(req.tipmsg.utf8());
                        }

                    }
                });
            }
        }

        @Override
        public void onTimeout(XinXinMessage msg) {

            // On timeout only the refresh indicator is stopped; the list and the paging mode stay
            // as they were.
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        ptrLv.onRefreshComplete();
                    }
                });

            }
        }
    };

    @Override
    protected void processLogic() {

        // Without the extra, no request is sent and the title is not set.
        userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
        if (userDetail != null) {

            myReq = new MyReq();

            // The first load is sent 200 ms later as type 1, which fills the list from scratch.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    myReq.operateType = 1;
                    requestData();
                }
            }, 200);

            // The title shows the fan count carried in the passed UserDetail, not the number of
            // rows loaded.
            setTitle(String.format("粉丝：%d人", userDetail.fanceCount));

        }

    }

}
