/*
 * Shows the users that a given user follows, in a list that loads page by page. processLogic reads
 * the user passed in the intent, sets the title and, after a short delay, calls requestData for
 * the first page. The request carries the session user, the target user, an operate type and a
 * cursor from myReq. msgHandler reads each reply on the UI thread, stores the new cursor and
 * fills, replaces, prepends or appends adapter rows by operate type. A pull from the end of the
 * list asks for the next page, and the adapter's callback opens a user's home page or toggles
 * following that user.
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
import com.net.protocol.GetFollowingUserReq;
import com.net.protocol.GetFollowingUserRsp;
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

/**
 * 用户关注列表
 */
public class UserAttentionedActivity extends BaseActivity {

    @InjectView(R.id.tv_list_null)
    TextView tv_list_null;
    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;
    
    /**
     * Created only from the first non-empty reply, so it stays null until then, and the reply
     * handler checks for that.
     */
    private UserAttentionAdapter adapter;
    /**
     * A footer with a fixed hint text from a string resource, added once below the list rows.
     */
    View footer;
    TextView tv_tip;
    //当前请求的动态参数
    private MyReq myReq;
    /**
     * Set true once a later load returns a short or empty page.
     */
    private boolean isLoadFinish = false;
    private UserDetail userDetail;
    
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_list);
        ButterKnife.inject(this);
        
        footer = View.inflate(getApplicationContext(), R.layout.text_list_item,
                null);
        tv_tip = (TextView) footer.findViewById(R.id.tv_text);
        tv_tip.setText(R.string.recent_visitor_less_100);
        // Passing false for isSelectable keeps the footer from being reported as a clickable item.
        ptrLv.getRefreshableView().addFooterView(footer, null, false);
    }

    @Override
    protected void setListener() {
        // Pulling starts disabled and is turned on as PULL_FROM_END only after a full page
        // arrives, so a next-page request can't be sent before the first load.
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Operate type 3 asks for the next page; the reply handler appends its rows, and
                // the request sends the cursor saved from the last reply.
                myReq.operateType = 3;
                requestData();
            }
        });
        
        ptrLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped and the rest shifted by one, so list position 1 maps to
                // adapter item 0.
                if(position >= 1){
                    ActionUser au = (ActionUser) adapter.getItem(position-1);
                    // Copies the row's fields into a UserDetail and passes it under the same
                    // "user_detail" key that this activity itself reads.
                    UserDetail ud = new UserDetail();
                    ud.id = au.id;
                    ud.nickName = au.nickname;
                    ud.headUrl = au.headimg;
                    ud.sex = au.gender;
                    ud.location = new MyLocation();
                    ud.location.city = au.city;
                    ud.location.latitude = au.latitude;
                    ud.location.longitude = au.longitude;
                    Intent intent = new Intent(context, OtherHomeActivity.class);
                    intent.putExtra("user_detail", ud);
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
     * Needs myReq and userDetail set by processLogic first; it reads myReq's cursor and operate
     * type at call time, and the reply goes to msgHandler.
     */
    private void requestData(){
        GetFollowingUserReq req = new GetFollowingUserReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
                .operateType(myReq.operateType)
                .destUserID(ByteString.encodeUtf8(userDetail.id))
                .build();
        Request request = new Request.Builder()
                .setExtension(Protocol.getFollowingUserReq, req)
                .build();
        // The command and subcommand pair must equal the pair that msgHandler.match accepts, or
        // the reply is not delivered to it.
        sendRequest(Business.CMD_UserRelation.getValue(),
                UserRelation_subcmd_types.SUBCMD_GetFollowingUser.getValue(), 
                request, msgHandler);
    }

    private MessageHandler msgHandler = new MessageHandler() {
        
        @Override
        public boolean match(int command, int subcmd) {
            return command ==  Business.CMD_UserRelation.getValue()&& subcmd ==  
                    UserRelation_subcmd_types.SUBCMD_GetFollowingUser.getValue()
                    ;
        }
        
        @Override
        public void onTimeout(XinXinMessage msg) {
            // Once the activity is finishing, the reply is dropped so no view is touched.
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A timeout only stops the refresh indicator; the cursor and rows stay as they
                    // were, so the next pull sends the same request again.
                    ptrLv.onRefreshComplete();
                }
            });
            
        }
        
        @Override
        public void onMessage(final XinXinMessage msg) {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The indicator is stopped before the result is checked, so it also ends on
                    // error replies.
                    ptrLv.onRefreshComplete();
                    
                    Request req = msg.getData();
                    if (req.errcode == 0) {
                        GetFollowingUserRsp rsp = req.getExtension(Protocol.getFollowingUserRsp);
                        // The server's cursor replaces the stored one on every successful reply,
                        // even one with no rows.
                        myReq.aidFilter = rsp.aidFilter.utf8();
                        List<ActionUser> list = DataUtil.parseFollowUser(rsp.followUserInfo);
                        if (list != null && list.size() > 0) {
                            // The first non-empty reply builds the adapter whatever the operate
                            // type was.
                            if (adapter == null) {
                                adapter = new UserAttentionAdapter(getApplicationContext(), 
                                        list,callBack);
                                ptrLv.getRefreshableView().setAdapter(adapter);
                                // A full page means more may follow: with pageSize 20, a dataSize
                                // of 20 enables pull-up, while 12 marks loading as finished and
                                // leaves pulling disabled.
                                if (rsp.dataSize >= rsp.pageSize) {
                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                } else {
                                    isLoadFinish = true;
                                }
                            } else {
                                // Type 1 replaces all rows, type 2 puts the new rows in front and
                                // type 3 adds them at the end.
                                if (myReq.operateType == 1) {
                                    adapter.setData(list);
                                    if (rsp.dataSize >= rsp.pageSize) {
                                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                    } else {
                                        isLoadFinish = true;
                                        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                    }
                                }else if (myReq.operateType == 2) {
                                    adapter.addFirst(list);
                                }else if (myReq.operateType == 3) {
                                    adapter.addList(list);
                                    if(rsp.dataSize < rsp.pageSize){
                                        isLoadFinish = true;
                                        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                    }
                                }
                                // One change notice covers all three operate types.
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // An empty page shows the empty-list text only when no rows are listed
                            // yet; otherwise an empty next page (type 3) ends paging.
                            if(adapter == null || adapter.getCount()<=0)
                                tv_list_null.setVisibility(View.VISIBLE);
                            else{
                                if(myReq.operateType == 3){
                                    isLoadFinish = true;
                                    ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                }
                            }
                        }
                    }else{
                        // On an error code, the empty text appears only if nothing is listed, and
                        // the server's tip message is shown as a toast.
                        if(adapter == null || adapter.getCount()<=0)
                            tv_list_null.setVisibility(View.VISIBLE);
                        MyToast.show(req.tipmsg.utf8());
                    }
                }
            });
        }
    };

    @Override
    protected void processLogic() {
        // The user whose follow list is shown must come in the "user_detail" extra; without it
        // nothing is requested and myReq stays null.
        userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
        if (userDetail != null) {
            // The count in the title comes from the passed user's attentionCount, not from the
            // rows loaded.
            setTitle(String.format("关注：%d人", userDetail.attentionCount));
            myReq = new MyReq();
            // The first load runs 200 ms later on a Handler; operate type 1 is set inside the
            // runnable, just before the request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myReq.operateType = 1;
                    requestData();
                }
            }, 200);
            
        }
    }
    
    /**
     * Passed to the adapter when it is built, so its rows call back here for head taps and
     * follow-button taps.
     */
    private UserAttentionAdapter.OnAttentionItemClick callBack = new UserAttentionAdapter.OnAttentionItemClick() {
        
        @Override
        public void onHeadClick(ActionUser au) {
            UserDetail ud = new UserDetail();
            ud.id = au.id;
            ud.nickName = au.nickname;
            ud.headUrl = au.headimg;
            ud.sex = au.gender;
            ud.location = new MyLocation();
            ud.location.city = au.city;
            ud.location.latitude = au.latitude;
            ud.location.longitude = au.longitude;
            Intent intent = new Intent(context, OtherHomeActivity.class);
            intent.putExtra("user_detail", ud);
            startActivity(intent);
        }
        
        @Override
        public void onFollowClick(final ActionUser au, final CheckedTextView btn_follow) {
            // The action depends on the row's current state: a followed row (isChecked true) sends
            // 2, any other row sends 1.
            FollowUserReq req = new FollowUserReq.Builder()
                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                    .destUserID(ByteString.encodeUtf8(au.id))
                    .followAction(au.isChecked ? 2 : 1)
                    .build();
            Request request = new Request.Builder()
                    .setExtension(Protocol.followUserReq, req)
                    .build();
            
            // The dialog stays up until a reply or a timeout dismisses it.
            progressDialog.show();
            sendRequest(Business.CMD_UserRelation.getValue(),UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(), 
                    request, new MessageHandler(){
                @Override
                public void onTimeout(XinXinMessage msg) {
                    // On timeout only the dialog closes; the row and the button keep their old
                    // state.
                    progressDialog.dismiss();
                }
                @Override
                public void onMessage(final XinXinMessage msg) {
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Request req = msg.getData();
                            if (req.errcode == 0) {
                                FollowUserRsp rsp =  req.getExtension(Protocol.followUserRsp);
                                // The new state is taken from the server's followState, where 1
                                // means followed, and is applied to the row, the check mark and
                                // the label. The next tap then sends the opposite action.
                                au.isChecked = rsp.followState == 1;
                                btn_follow.setChecked(rsp.followState == 1);
                                btn_follow.setText(rsp.followState == 1 ? "取消关注" : "关注");
                            }else{
                                MyToast.show(req.tipmsg.utf8());
                            }
                        }
                    });
                }
                // Accepts only replies to the follow subcommand, so list replies are not handled
                // here.
                @Override
                public boolean match(int command, int subcmd) {
                    return command ==  Business.CMD_UserRelation.getValue()&& subcmd ==  
                            UserRelation_subcmd_types.SUBCMD_FollowUser.getValue()
                            ;
                }
            });
        }
    };
    
}
