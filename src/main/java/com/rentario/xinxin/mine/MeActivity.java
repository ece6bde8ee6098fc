/*
 * Shows the signed-in user's profile header above a pull-to-refresh list of that user's wish
 * messages, and sends taps to the profile, follow, fan, visitor, settings, chat, image, music and
 * movie screens. processLogic fills the header from a cached UserDetail, then asks the server for
 * user info and, 500 ms later, for the first wish page; replies come back through msgHandler,
 * which switches to the UI thread and dispatches by command and subcommand. The shared wishReq
 * holds the paging cursor and an operation type; the refresh listener and event subscribers set
 * that type before each requestWishMessage call, and processDataLogic reads it again to decide
 * whether to replace, prepend or append rows. The four NotificationCenter subscriptions made in
 * processLogic are removed in onDestroy.
 */
package com.rentario.xinxin.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import cn.pritenix.view.dialog.CustomDialog;

import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.DeleteMyWishMsgReq;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.GetWishMsgReq;
import com.net.protocol.GetWishMsgRsp;
import com.net.protocol.Protocol;
import com.net.protocol.ReportWishReq;
import com.net.protocol.Request;
import com.net.protocol.UserInfo;
import com.net.protocol.WishInfo;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.heartsound.DelWishEvent;
import com.rentario.xinxin.heartsound.MovieDetailActivity;
import com.rentario.xinxin.heartsound.MusicDetailActivity;
import com.rentario.xinxin.heartsound.PublishEvent;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.heartsound.UserWishReq;
import com.rentario.xinxin.login.LoginRegEvent;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.SettingActivity;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import org.litepal.crud.DataSupport;

public class MeActivity extends BaseActivity implements View.OnClickListener
{
   
    /**
     * ptrLv is filled by ButterKnife.inject in loadViewLayout, while the header views below are
     * looked up by hand in setupHeaderView, so none of them can be used before loadViewLayout has
     * run.
     */
    @InjectView(R.id.listview) PullToRefreshListView ptrLv;
    SimpleDraweeView iv_head;
    TextView tv_age;
    TextView tv_nick;
    TextView tv_xingzuo;
    TextView tv_location;
    
    /**
     * Profile shown in the header and passed to every child screen; setBasicInfo and
     * requestWishMessage dereference it, so it must be non-null before either runs.
     */
    UserDetail userDetail;
    private CustomDialog dialog;
    /**
     * Set true just before processLogic sends its user-info request. The first successful
     * GetUserInfo reply replaces userDetail wholesale and clears it; later replies, including the
     * one that onResume triggers, only refresh the follower and following counts.
     */
    private boolean firstLoadUserInfo;
    TextView tv_mine_attentioned;
    TextView tv_mine_fance;
    View layout_head;
    /**
     * Paging state shared by all wish requests. processDataLogic treats operationType 1 as a full
     * replacement, 2 as rows to prepend and any other value as rows to append; maxWishMsgID and
     * minWishMsgID are copied from each reply.
     */
    UserWishReq wishReq = null;
    /**
     * Reused buffer for the ChatUser column updates in the item callbacks; each use clears it
     * first so that keys from an earlier update are not written again.
     */
    ContentValues contentValues = new ContentValues();
    
    @Override
    protected void initHeadTitle()
    {
        setTitle("我");
        setHeadRightImage(R.drawable.ic_setting);
    }

    @Override
    protected void onHeadRightButton(View v)
    {
        startSettingActivity();
    }
    
    /**
     * Only request code 1, the MineDetailActivity started by startMineDetailActivity, is handled;
     * the result codes of the other child screens are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK)
        {
            // The edited profile goes to the session head URL and to the shared-preferences cache
            // before the header is redrawn, so the next processLogic reads the updated copy.
            userDetail = (UserDetail) data.getSerializableExtra("user_detail");
            
            CSession.getInst().setHeadUrl(userDetail.headUrl);
            SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(userDetail));
            setBasicInfo();
        }
    }

    /**
     * Runs the startup sequence: fill the header, request the profile, schedule the first wish
     * page and subscribe to app events.
     */
    @Override
    protected void processLogic()
    {
        // Fresh cursor with zero paging ids; the delayed task below sets operationType to 1 before
        // the first request.
        wishReq = new UserWishReq();

        // The cached JSON profile wins over the application's in-memory user; if both are missing,
        // userDetail stays null and the header keeps its layout defaults.
        String userJson = SharePrefUtil.getString("user_detail",
                null);
        if (userJson != null) {
        	userDetail = DataUtil.changeJsonToBean(userJson, UserDetail.class);
        } else {
            userDetail = MyApplication.getInst().user;
        }
        
        if (userDetail != null)
        {
            setBasicInfo();
        }
        // Set before the request is sent, so the reply that answers it takes the full-replacement
        // branch in msgHandler.
        firstLoadUserInfo = true;
        
        GetUserInfoReq.Builder userInfoBuilder = new GetUserInfoReq.Builder();
        userInfoBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()));
        // The profile asked for is the cached user's id, or the session uuid when no profile is
        // known yet.
        userInfoBuilder.destUserID(ByteString.encodeUtf8(userDetail != null ? userDetail.id : CSession.getInst().getUuid()));
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.setExtension(Protocol.getUserInfoReq, userInfoBuilder.build());
        sendRequest(Business.CMD_USERPROFILE.getValue(), (short)userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), reqBuilder.build(), msgHandler);
        
        // The first page is requested 500 ms later on a Handler bound to the calling thread's
        // looper; operationType 1 makes processDataLogic replace the adapter's data instead of
        // appending to it.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                wishReq.operationType = 1;
                requestWishMessage();
            }
        }, 500);
        
        // Each subscription here has a matching unsubscribe in onDestroy; adding a subscriber in
        // one place needs the other as well.
        NotificationCenter.defaultCenter().subscriber(LoginRegEvent.class, loginRegEventSubcriber);
        NotificationCenter.defaultCenter().subscriber(PublishEvent.class, publishSubcriber);
        NotificationCenter.defaultCenter().subscriber(DelWishEvent.class, delWishSubcirber);
        NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, musicPlaySubcriber);
    }
    
    /**
     * After a login or registration, the header is rebuilt from the application's user and the
     * wish list is reloaded from scratch with operationType 1.
     */
    Subscriber<LoginRegEvent> loginRegEventSubcriber = new Subscriber<LoginRegEvent>()
    {
        @Override
        public void onEvent(LoginRegEvent event)
        {
            userDetail = MyApplication.getInst().user;
            setBasicInfo();
            
            wishReq.operationType = 1;
            requestWishMessage();
        }
    };
    
    /**
     * Deletions made on this screen are skipped, because onDelete already removed the row and tags
     * its event with this class's simple name; a deletion from any other screen reloads the whole
     * list.
     */
    Subscriber<DelWishEvent> delWishSubcirber = new Subscriber<DelWishEvent>()
    {
        @Override
        public void onEvent(DelWishEvent event)
        {
            if(!"MeActivity".equals(event.from))
            {
                wishReq.operationType = 1;
                requestWishMessage();
            }
        }
    };
    
    /**
     * A newly published wish reloads the list from the top with operationType 1.
     */
    Subscriber<PublishEvent> publishSubcriber = new Subscriber<PublishEvent>()
    {
        @Override
        public void onEvent(PublishEvent event)
        {
            wishReq.operationType = 1;
            requestWishMessage();
        }
    };
    
    /**
     * True from onPause until the next onResume, so the play-state subscriber redraws the list
     * only while this activity is not in the foreground; in the foreground, onPlay updates the
     * button or calls notifyDataSetChanged itself.
     */
    boolean handleNotifaction = false;
    
  //播放状态改变
    private Subscriber<MusicPlayEvent> musicPlaySubcriber = new Subscriber<MusicPlayEvent>() {

		// Skips the redraw when the adapter has not been created.
		@Override
		public void onEvent(MusicPlayEvent event) {
			if (handleNotifaction) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	};
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        NotificationCenter.defaultCenter().unsubscribe(LoginRegEvent.class, loginRegEventSubcriber);
        NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, musicPlaySubcriber);
        NotificationCenter.defaultCenter().unsubscribe(PublishEvent.class, publishSubcriber);
        NotificationCenter.defaultCenter().unsubscribe(DelWishEvent.class, delWishSubcirber);
        
        // A delete confirmation left open is dismissed before the reference is dropped, so the
        // dialog does not outlive the activity window.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }

        dialog = null;
    }
    /**
     * The flag is raised before super.onPause so that play events arriving during pause already
     * redraw the list.
     */
    @Override
	public void onPause() {
		handleNotifaction = true;
		super.onPause();
	}
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    /**
     * Each resume asks the server again for the signed-in user's own profile, keyed by the session
     * uuid for both ids, as long as that uuid is set.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        handleNotifaction = false;
        if(CSession.getInst().getUuid()!=null){
        	TMLog.e(TAG,"请求用户id:"+CSession.getInst().getUuid()+",昵称："+CSession.getInst().getmNick());
            GetUserInfoReq.Builder userInfoBuilder = new GetUserInfoReq.Builder();
            userInfoBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()));
            userInfoBuilder.destUserID(ByteString.encodeUtf8(CSession.getInst().getUuid()));
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.setExtension(Protocol.getUserInfoReq, userInfoBuilder.build());
            sendRequest(Business.CMD_USERPROFILE.getValue(), (short)userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), reqBuilder.build(), msgHandler);

        }
    }
    
    /**
     * Time of the last click that onClick accepted; clicks within 500 ms of it are dropped. For
     * example, clicks at 1000, 1300 and 1600 ms: 1000 is taken, 1300 is 300 ms later and dropped,
     * 1600 is 600 ms after 1000 and taken.
     */
    private long lastClickTime;
    @Override
    public void onClick(View v)
    {
        if (lastClickTime != 0
                && (System.currentTimeMillis() - lastClickTime) < 500)
        { //防重复点击
            return;
        }
        lastClickTime = System.currentTimeMillis();
        
        // Child screens are started with request codes 6, 2, 7, 3 and 1, but onActivityResult acts
        // only on code 1.
        switch (v.getId())
        {
            case R.id.tv_setting:
                startSettingActivity();
                break;
            case R.id.layout_head:
                startMineDetailActivity();
                break;
            case R.id.tv_mine_attentioned:
            {
                Intent intent = new Intent(this.getApplicationContext(), UserAttentionedActivity.class);
                intent.putExtra("user_detail", userDetail);
                startActivityForResult(intent, 6);
            }
                break;
            case R.id.tv_mine_fance:
            {
                Intent intent = new Intent(this.getApplicationContext(), UserFanceActivity.class);
                intent.putExtra("user_detail", userDetail);
                startActivityForResult(intent, 2);
            }
                break;
            case R.id.tv_mine_visitor:
            {
                Intent intent = new Intent(this.getApplicationContext(), RecentVisitorActivity.class);
                intent.putExtra("user_detail", userDetail);
                startActivityForResult(intent, 7);
            }
                break;
            // The avatar opens in the image viewer as a single-URL WishPic of type 0 at index 0; a
            // null head URL is passed as an empty string.
            case R.id.iv_head:
            {
            	ArrayList<String> urls = new ArrayList<String>();
				urls.add(userDetail.headUrl == null ? "" : userDetail.headUrl);
                Intent intent = new Intent(this.getApplicationContext(), ShowImageActivity.class);
                intent.putExtra("index", 0);
                WishPic pic = new WishPic();
                pic.urlList = urls;
                pic.type = 0;
                intent.putExtra("KEY_WISH_PIC", pic);
                startActivity(intent);
            }
                break;
            case R.id.iv_arrow:
                startMineDetailActivity();
                break;
            case R.id.btn_img_next:
                startSettingActivity();
                break;
            default:
                break;
        }
    }
    
    /**
     * Settings is opened with request code 3 and receives the current profile.
     */
    void startSettingActivity()
    {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("user_detail", userDetail);
        startActivityForResult(intent, 3);
    }
    
    /**
     * Request code 1 here is the one onActivityResult waits for to pick up the edited profile.
     */
    void startMineDetailActivity()
    {
        Intent intent = new Intent(context, MineDetailActivity.class);
        intent.putExtra("user_detail", userDetail);
        startActivityForResult(intent, 1);
    }
    
    /**
     * The order matters: inject binds ptrLv, setupHeaderView adds the header to it, and
     * setupRefreshView then installs the adapter.
     */
    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.list_layout);
        ButterKnife.inject(this);
        setupHeaderView();
        setupRefreshView();
    }

    /**
     * Inflates the profile header, keeps references to its text and image views and routes all of
     * its clickable parts to onClick.
     */
    private void setupHeaderView()
    {
        View header = View.inflate(getApplicationContext(), R.layout.user_home_header_mine, null);
        
        iv_head = (SimpleDraweeView) header.findViewById(R.id.iv_head);
        tv_nick = (TextView) header.findViewById(R.id.tv_nick);
        tv_age = (TextView) header.findViewById(R.id.tv_age);
        tv_xingzuo = (TextView) header.findViewById(R.id.tv_constellation);
        tv_location = (TextView) header.findViewById(R.id.tv_location);
        tv_mine_fance = (TextView) header.findViewById(R.id.tv_mine_fance);
        tv_mine_attentioned = (TextView) header.findViewById(R.id.tv_mine_attentioned);
        
        layout_head = header.findViewById(R.id.layout_head);
        layout_head.setOnClickListener(this);
        tv_mine_fance.setOnClickListener(this);
        tv_mine_attentioned.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        header.findViewById(R.id.iv_arrow).setOnClickListener(this);
        header.findViewById(R.id.tv_setting).setOnClickListener(this);
        header.findViewById(R.id.tv_mine_visitor).setOnClickListener(this);
        
        // Added with isSelectable false, so list item clicks are not fired for the header. Older
        // Android versions require header views to be added before setAdapter, which
        // setupRefreshView calls afterwards.
        ptrLv.getRefreshableView().addHeaderView(header, null, false);
    }
    
    /**
     * Time of the last back press that showed the exit toast. For example, a press at 10000 ms
     * shows the toast; a second press at 11500 ms is 1500 ms later, within 2000, and exits; a
     * press at 12500 ms would show the toast again.
     */
    long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                MyToast.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            }
            else
            {
                MyApplication.getInst().exit();
            }
            // Returning true consumes the back key, so the activity is never finished by the
            // default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies userDetail into the header views; userDetail and the views from setupHeaderView must
     * both be set.
     */
    private void setBasicInfo()
    {
        iv_head.setImageURI(Uri.parse(userDetail.headUrl == null ? "" : userDetail.headUrl));
        
        // A sex value of 1 picks the boy icon and every other value the girl icon. Bounds are set
        // from the drawable's minimum size because setCompoundDrawables draws nothing without
        // explicit bounds.
        Drawable sex = getResources().getDrawable(userDetail.sex == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
        sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
        
        tv_nick.setText(userDetail.nickName);
        // The fallback text is shown when location is null or its city is empty.
        if(userDetail.location!=null&&!TextUtils.isEmpty(userDetail.location.city)){
        	tv_location.setText(userDetail.location.city);
        }else{
        	tv_location.setText("火星");
        }

        // Age and constellation are both derived from the same birthday value by CommonUitl.
        int age = CommonUitl.getAge(userDetail.birthday);
        tv_xingzuo.setText(CommonUitl.getConstellation(userDetail.birthday));
        tv_age.setText(String.valueOf(age));
        tv_age.setCompoundDrawables(sex, null, null, null);
        
        // The follower and following counts are formatted into their labels here and again in
        // msgHandler's counts-only branch; changing the label text means changing both places.
        tv_mine_fance.setText(String.format("粉丝（ %d ）", userDetail.fanceCount));
        tv_mine_attentioned.setText(String.format("关注（ %d ）", userDetail.attentionCount));
    }
    
    /**
     * Sends one GetWishMsg request built from the wishReq cursor and operation type; callers set
     * operationType first. userDetail.id is dereferenced, so userDetail must be non-null.
     */
    protected void requestWishMessage()
    {
        GetWishMsgReq.Builder builder = new GetWishMsgReq.Builder();
        builder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()));
        builder.destUserID(ByteString.encodeUtf8(userDetail.id)); 
        builder.maxWishMsgID(wishReq.maxWishMsgID);
        builder.minWishMsgID(wishReq.minWishMsgID);
        builder.operateType(wishReq.operationType);
        
        GetWishMsgReq uwishReq = builder.build();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.setExtension(Protocol.getWishMsgReq, uwishReq);
        Request req = reqBuilder.build();

        sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue(), req, msgHandler);
    }
    
    /**
     * Shared reply handler for the profile, wish list and report requests; deletions use their own
     * handler in onDelete.
     */
    MessageHandler msgHandler = new MessageHandler()
    {
        @Override
        public void onTimeout(XinXinMessage msg)
        {
            // Replies arriving after the activity has started finishing are ignored.
            if(!isFinishing())
            {
                // Report requests react to a timeout by closing the progress dialog. Every
                // timeout also stops the refresh spinner.
                if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue())
                {
                    progressDialog.dismiss();
                }
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ptrLv.onRefreshComplete();
                    }
                });
            }
        }

        // All reply handling runs on the UI thread; an errcode other than 0 shows the server's tip
        // text, stops the refresh spinner and, for a report, closes the progress dialog.
        @Override
        public void onMessage(final XinXinMessage msg)
        {
            if(!isFinishing())
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Request req = msg.getData();
                        if(req.errcode.intValue() == 0)
                        {
                            if (msg.getCmd() == Business.CMD_USERPROFILE.getValue() && msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue())
                            {
                                GetUserInfoRsp rsp = req.getExtension(Protocol.getUserInfoRsp);
                                
                                UserInfo info = rsp.userInfo;
                                if(info != null)
                                {
                                	TMLog.e("me", "收到用户资料");
                                    // First reply: the parsed profile replaces userDetail, and the
                                    // password, chat password, key, ticket, phone and account
                                    // fields are copied over from the application's user, so the
                                    // JSON saved to preferences still holds them.
                                    if(firstLoadUserInfo)
                                    {
                                        firstLoadUserInfo = false;
                                        
                                        // If parsing returns null, the old profile is kept, but
                                        // firstLoadUserInfo is already false, so later replies
                                        // only update the counts.
                                        UserDetail mInfo = DataUtil.parseUserInfo(info);
                                        if(mInfo!=null){
                                        	userDetail =mInfo;
                                            userDetail.password = MyApplication.getInst().user.password;
                                            userDetail.hxpwd = MyApplication.getInst().user.hxpwd;
                                            userDetail.encrykey = MyApplication.getInst().user.encrykey;
                                            userDetail.ticket = MyApplication.getInst().user.ticket;
                                            userDetail.phoneNum = MyApplication.getInst().user.phoneNum;
                                            userDetail.ticketLifeTime = MyApplication.getInst().user.ticketLifeTime;
                                            userDetail.ticketTime = MyApplication.getInst().user.ticketTime;
                                            userDetail.accountType = MyApplication.getInst().user.accountType;
                                            userDetail.account = MyApplication.getInst().user.account;
                                            
                                            CSession.getInst().setHeadUrl(userDetail.headUrl);
                                            SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(userDetail));
                                        	setBasicInfo();
                                        }
                                    }
                                    else
                                    {
                                        // Counts that the server leaves null become 0;
                                        // visitorCount is stored and cached but not shown on this
                                        // screen.
                                        userDetail.fanceCount = info.followerCount == null ? 0 : info.followerCount.intValue();
                                        userDetail.attentionCount = info.followCount == null? 0 : info.followCount.intValue();
                                        userDetail.visitorCount = info.visitorCount == null ? 0 : info.visitorCount.intValue();
                                        SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(userDetail));
                                        
                                        tv_mine_fance.setText(String.format("粉丝（ %d ）", userDetail.fanceCount));
                                        tv_mine_attentioned.setText(String.format("关注（ %d ）", userDetail.attentionCount));
                                    }
                                }
                            }
                            else if(msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue())
                            {
                                GetWishMsgRsp rsp = req.getExtension(Protocol.getWishMsgRsp);
                                
                                // The cursor is taken from the reply before its rows are
                                // processed, so the next pull continues from the ids the server
                                // returned.
                                wishReq.maxWishMsgID = rsp.maxWishMsgID;
                                wishReq.minWishMsgID = rsp.minWishMsgID;
                                
                                processDataLogic(rsp.wishInfoList, rsp.pageSize);
                            }
                            else if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue())
                            {
                                // A successful report closes the progress dialog that onReport
                                // opened and confirms with a toast.
                                progressDialog.dismiss();
                                MyToast.show("举报成功");
                            }
                        }
                        else
                        {
                            MyToast.show(req.tipmsg.utf8());
                            ptrLv.onRefreshComplete();
                            if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue())
                            {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }

        // Profile and wish-list replies must match both command and subcommand, while report
        // replies are accepted on the subcommand value alone.
        @Override
        public boolean match(int command, int subcmd)
        {
            return (command == Business.CMD_USERPROFILE.getValue() && subcmd == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue())
                || (command == Business.CMD_WishMsg.getValue() && subcmd == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue())
                || subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue();
        }
    };

    /**
     * Applies one page of wishes to the adapter and sets the pull mode. A page at least pageSize
     * long enables pulling from the end; for example, pageSize 20 with 20 rows turns on
     * PULL_FROM_END, while 12 rows on an append turns pulling off.
     */
    void processDataLogic(List<WishInfo> wishs, int pageSize)
    {
        List<WishMsg> list = DataUtil.parseWishMsgList(wishs);
        
        // The spinner stops for every reply, including an empty or null page, which leaves the
        // adapter and mode unchanged.
        ptrLv.onRefreshComplete();
        if(list != null && list.size() > 0)
        {
            // The adapter normally exists from setupRefreshView; this branch builds one only if it
            // is missing.
            if(adapter == null)
            {
                if(list.size() >= pageSize)
                {
                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                adapter = new UserPublishAdapter(context, list, true, onViewItemClickCallBack);
                ptrLv.getRefreshableView().setAdapter(adapter);
            }
            else
            {
                // operationType 1 replaces the data; the mode can be widened to PULL_FROM_END, but
                // a short page does not disable pulling.
                if(wishReq.operationType == 1)
                {
                    if(list.size() >= pageSize)
                    {
                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    adapter.setData(list);
                }
                else if(wishReq.operationType == 2)
                {
                    adapter.addFirst(list);
                }
                else
                {
                    // Any other operation type, in practice 3 from the refresh listener, appends
                    // rows, and a short page means no more can be loaded, so pulling is switched
                    // off.
                    if(list.size() >= pageSize)
                    {
                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    else
                    {
                        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    adapter.addList(list);
                }
                // One redraw covers all three update paths.
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    UserPublishAdapter adapter;
    /**
     * Installs an empty adapter and disables pulling until processDataLogic sees a full first
     * page.
     */
    private void setupRefreshView()
    {
        adapter = new UserPublishAdapter(getApplicationContext(), new ArrayList<WishMsg>(), true, onViewItemClickCallBack);
        ptrLv.getRefreshableView().setAdapter(adapter);
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);

        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView)
            {
                PullToRefreshBase.Mode mode = ptrLv.getMode();
                if(mode == PullToRefreshBase.Mode.PULL_FROM_START)
                {
                    if(wishReq.operationType  == 0){
                        wishReq.operationType  = 1;
                    }else
                        wishReq.operationType  = 2;
                    requestWishMessage();
                }
                else if(mode == PullToRefreshBase.Mode.BOTH)
                {
                    if(ptrLv.isHeaderShown())
                    {
                        if(wishReq.operationType  == 0){
                            wishReq.operationType  = 1;
                        }else
                            wishReq.operationType  = 2;
                        requestWishMessage();
                    }
                    else
                    {
                        wishReq.operationType  = 3;
                        requestWishMessage();
                    }
                }
                else
                {
                    wishReq.operationType  = 3;
                    requestWishMessage();
                }
            }
        });
    }
    
    /**
     * Callbacks from the list rows; each looks up its wish through the adapter's position.
     */
    private UserPublishAdapter.OnViewItemClickCallBack onViewItemClickCallBack = new UserPublishAdapter.OnViewItemClickCallBack()
    {
        @Override
        public void onHeadClick(int position)
        {
            
        }

        // Opens a chat with the wish's author, creating or refreshing the local ChatUser row and,
        // the first time this wish is opened, a WishRecord and an imported chat message.
        @Override
        public void onChatClick(int position)
        {
            final WishMsg wish = adapter.getItem(position);
            if(wish != null)
            {
                // Tapping chat on one's own wish does nothing.
                if (CSession.getInst().getUuid().equals(wish.uid))
                    return;
                
                ChatUser user = new ChatUser();
                user.setUserId(wish.uid);
                user.setMineId(CSession.getInst().getUuid());
                user.setHeadimg(wish.headUrl);
                user.setSex(wish.gender);
                user.setCity(wish.city);
                user.setLastWishMsgId(wish.id);
                user.setUpdateTime(wish.sendTime);
                user.setNickname(emojiParser.demojizedText(wish.nickname));
                // The chat user name is the uid prefixed with run_, so uid 42 gives run_42; the
                // same form names the sender and receiver of the imported message below.
                user.setUserName(String.format("run_%s", wish.uid));
                // The ChatUser row is keyed by userId and mineId. For an existing row, only the
                // five columns in contentValues are written, and updateTime is set to the current
                // time.
                ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
                if(u == null)
                {
                    user.save();
                }
                else
                {
                    u.setHeadimg(wish.headUrl);
                    u.setSex(wish.gender);
                    u.setCity(wish.city);
                    u.setUpdateTime(wish.sendTime);
                    u.setNickname(emojiParser.demojizedText(wish.nickname));
                    
                    contentValues.clear();
                    contentValues.put("headimg", wish.headUrl);
                    contentValues.put("sex", wish.gender);
                    contentValues.put("updateTime", System.currentTimeMillis());
                    contentValues.put("city", wish.city);
                    contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
                    DataSupport.update(ChatUser.class, contentValues,
                            u.getId());
                }
                
                // wish.id is turned into a string for the query; one WishRecord exists per
                // signed-in user, author and wish, so the message import runs once per wish.
                WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", CSession.getInst().getUuid(), wish.uid, wish.id + "");
                if(r == null)
                {
                    r = new WishRecord();
                    r.setWishId(wish.id);
                    r.setMineId(CSession.getInst().getUuid());
                    r.setUserId(wish.uid);
                    r.setShowed(true);
                    r.setWishText(wish.sceneText);
                    if(wish.musicInfo != null)
                    {
                        r.setSong(wish.musicInfo.songName);
                        r.setSongUrl(wish.musicInfo.musicFileUrl);
                        r.setSinger(wish.musicInfo.singerName);
                    }
                    r.save();
                    
                    // The wish is imported as a chat message with notify false into the run_
                    // conversation of the author, so the conversation opens with the wish at its
                    // start.
                    EMMessage emMsg = DataUtil.createUserWishMsg(wish, String.format("run_%s", wish.uid), String.format("run_%s", CSession.getInst().getUuid()));
                    emMsg.setAttribute("notify", false);
                    DataUtil.importMsg(user.getUserName(), emMsg, false);
                }
                
                // ChatActivity receives the freshly built ChatUser, not the stored row, along with
                // the wish itself.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("conversation", user);
                intent.putExtra("key_wish", wish);
                startActivity(intent);
            }
        }

        // Opens the image viewer at the tapped picture, but only when the index lies inside the
        // wish's URL list.
        @Override
        public void onPicClick(int position, int index)
        {
            TMLog.e(TAG, "第" + position + "列，第" + index + "张图片被点击");
            WishMsg wish = adapter.getItem(position);
            if(wish != null && wish.picInfo != null && wish.picInfo.urlList != null && wish.picInfo.urlList.size() > index)
            {
                Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("KEY_WISH_PIC", wish.picInfo);
                startActivity(intent);
            }
        }

        // Toggles playback: if the application's current musicId is this wish's song, it stops and
        // resets the button; otherwise it plays the song, fetching its file URL first when none is
        // known.
        @Override
		public void onPlay(int position, ImageView btn_play) {
			final WishMsg wish = adapter.getItem(position);
			if (wish != null && wish.musicInfo != null) {
				if (MyApplication.musicId != null
						&& MyApplication.musicId.equals(wish.musicInfo.getId())) {
					MyApplication.stop();
					btn_play.setImageResource(R.drawable.ic_music_play);
				} else {
					// The sender's chat row, when one exists, records this wish as the last music
					// message.
					ChatUser user = DataUtil.findFirst(ChatUser.class,
							"userId = ? and mineId = ? ", wish.uid, CSession
									.getInst().getUuid());
					if (user != null) {
						contentValues.clear();
						contentValues.put("lastMusicMsgId", wish.id);
						DataSupport.update(ChatUser.class, contentValues,
								user.getId());
					}

					// With no file URL, MyApplication fetches one by songAlt and musicID; both
					// callbacks post back to the UI thread.
					if (TextUtils.isEmpty(wish.musicInfo.musicFileUrl)) {
						MyApplication.getInst().getMusicFileUrl(
								wish.musicInfo.songAlt, wish.musicInfo.musicID,
								new MyApplication.OnGetMusicCallBack() {

									@Override
									public void onSuccess(String songAlt,
											final String musicFileUrl) {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// The fetched URL is stored on the wish, so later
												// taps skip the fetch and take the direct branch
												// below.
												wish.musicInfo.musicFileUrl = musicFileUrl;
												setResult(RESULT_OK);
												MyApplication.play(
														musicFileUrl,
														wish.musicInfo.musicID,
														wish.musicInfo.songName);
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
						MyApplication.play(wish.musicInfo.musicFileUrl,
								wish.musicInfo.musicID, wish.musicInfo.songName);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
        
        // Reports a wish through two action sheets: the first offers only the report entry at
        // index 0, the second lists the reasons from wish_report_content. The chosen reason text
        // is sent, and msgHandler closes the progress dialog when the reply or a timeout arrives.
        @Override
        public void onReport(int position)
        {
            final WishMsg lastWish = adapter.getItem(position);
            if(lastWish != null)
            {
                ActionSheet.show(context, null, new String[]{ "举报" }, new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
                    {
                        if(index == 0)
                        {
                            ActionSheet.show(context, null, getResources().getStringArray(R.array.wish_report_content), new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                {
                                    // This position is the reason's index in the second sheet and
                                    // shadows the outer row position; the row is held in lastWish.
                                    progressDialog.show();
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
        }

        // Asks for confirmation, then deletes the wish on the server through its own handler;
        // cancel and the check box do nothing.
        @Override
        public void onDelete(final WishMsg wish, final int position)
        {
            dialog = new CustomDialog(context);
            dialog.setTitle("是否删除这条消息？");
            dialog.setOkText("确认");
            dialog.setCancleText("取消");
            dialog.setCallback(new CustomDialog.CustomDialogCallBack()
            {
                @Override
                public void clickOkButton()
                {
                    // The delete request carries the wish's own uid and id; the progress dialog
                    // stays up until the reply or a timeout closes it.
                    DeleteMyWishMsgReq req = new DeleteMyWishMsgReq.Builder().userID(ByteString.encodeUtf8(wish.uid)).wishMsgID(wish.id).build();
                    Request request = new Request.Builder().setExtension(Protocol.deleteMyWishMsgReq, req).build();
                    progressDialog.show();
                    sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue(), request, new MessageHandler()
                    {
                        @Override
                        public void onTimeout(XinXinMessage msg)
                        {
                            if(!isFinishing())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        progressDialog.dismiss();
                                        MyToast.show("删除失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onMessage(XinXinMessage msg)
                        {
                            if(!isFinishing())
                            {
                                // The reply is read on the callback thread, while dismissal and
                                // toasts happen on the UI thread.
                                final Request req = msg.getData();
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        progressDialog.dismiss();
                                        if (req.errcode.intValue() == 0)
                                        {
                                            MyToast.show("删除成功");
                                            // The event is tagged with this class's simple name,
                                            // so this activity's own subscriber skips the reload
                                            // and only other screens react; the row is then
                                            // removed locally by its position.
                                            DelWishEvent event = new DelWishEvent();
                                            event.id = wish.id;
                                            event.from = MeActivity.class.getSimpleName();
                                            NotificationCenter.defaultCenter().publish(event);
                                            adapter.remove(position);
                                            adapter.notifyDataSetChanged();
                                        }
                                        else
                                        {
                                            MyToast.show(req.tipmsg.utf8());
                                        }
                                    }
                                });
                            }
                        }

                        // Matches only delete replies, so this handler does not take replies meant
                        // for msgHandler.
                        @Override
                        public boolean match(int command, int subcmd)
                        {
                            return command == Business.CMD_WishMsg.getValue() && subcmd == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue();
                        }
                    });
                }

                @Override
                public void clickCheckBox(boolean checked)
                {
                }

                @Override
                public void clickCancelButton()
                {
                }
            });
            dialog.show();
        }

        // Opens the music detail screen only for a song with a non-empty musicID, copying its
        // fields into a MusicSearchResult and passing the play state as autoPlay together with the
        // server id.
        @Override
        public void onMusicDetail(WishMusic m, boolean isPlaying)
        {
            if(m != null && !TextUtils.isEmpty(m.musicID))
            {
                MusicSearchResult music = new MusicSearchResult();
                music.albumID = m.albumID;
                music.albumImageUrl = m.albumImageUrl;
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

        // Copies the movie fields into a MovieSearchResult and opens the detail screen with the
        // wish's server id; a null movie is ignored.
        @Override
        public void onMovieDetail(WishMovie m)
        {
            if(m != null)
            {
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
    };
}
