/*
 * Splash screen that fades in its layout, starts the network engine, JPush and location, and then
 * picks where the app goes next. A background task started in onStart sends a first launch to
 * LoginActivity. A stored user gets the heartbeat, an online-registration request, a push alias
 * and an Easemob chat login before MainActivity opens. With no stored user it opens LoginActivity.
 * Every route waits until at least sleepTime milliseconds have passed since onStart.
 * regOnlineHandler refreshes the stored UserDetail when the login server answers, and the log-off
 * subscriber closes the screen.
 */
package com.rentario.xinxin.main;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.pritenix.view.MyToast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.util.EMLog;
import com.google.gson.reflect.TypeToken;
import com.net.handlers.MessageHandler;
import com.net.protocol.BalanceSvr_subcmd_types;
import com.net.protocol.Business;
import com.net.protocol.GetBusiSvrAddrReq;
import com.net.protocol.GetBusiSvrAddrRsp;
import com.net.protocol.LoginAndRegOnlineReq;
import com.net.protocol.LoginAndRegOnlineRsp;
import com.net.protocol.Request;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.TaskUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;
import java.util.Set;

import okio.ByteString;

public class StartUpActivity extends BaseActivity {

	private final String TAG = "startup";
	/**
	 * Shortest time the splash stays up. Each route sleeps sleepTime minus the time already spent:
	 * if 500 ms have passed, it sleeps 1500 ms, and if 2500 ms have passed, it does not sleep.
	 */
	private static final int sleepTime = 2000;
	/**
	 * Set on the main thread in onStart and read later by the background task and by the
	 * chat-login callback to work out the remaining wait.
	 */
	private long start;
	View layout;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.startup);
		layout = findViewById(R.id.layout);
        
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
        // Fades from 30% to full opacity over 1800 ms, so the fade ends just before the 2000 ms
        // minimum splash time.
        AlphaAnimation animation = new AlphaAnimation(0.3f,1.0f);
        animation.setDuration(1800);
        layout.startAnimation(animation);
        
        NetworkEngine.init(MyApplication.getInst(),null);

		// Matched by the unsubscribe in onDestroy, so the subscriber is not held after the
		// activity is gone.
		NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffEvent);
		
		JPushInterface.init(getApplicationContext());
		setStyleCustom();
		
		//启动定位
        MyApplication.getInst().startLocation(null);
	}

	@Override
	protected void initHeadTitle() {

	}
	 @Override
	    protected void onResume() {
	        super.onResume();
	        JPushInterface.onResume(context);
	        
	    }
	    @Override
	    protected void onPause() {
	        super.onPause();
	        JPushInterface.onPause(context);
	    }
	    
	    /**
	     * Registers a notification layout with its own icon, title and text views under builder id
	     * 2, with the launcher icon as the layout icon.
	     */
	    private void setStyleCustom(){
	        CustomPushNotificationBuilder builder = new
	                CustomPushNotificationBuilder(getApplicationContext(), R.layout.customer_notitfication_layout,R.id.icon, R.id.title, R.id.text);
	        builder.layoutIconDrawable = R.drawable.ic_launcher;
	        builder.developerArg0	="developerArg2";
	        JPushInterface.setPushNotificationBuilder(2, builder);
	    }
 

	/**
	 * When a log-off event is posted anywhere, the splash finishes so it does not stay under the
	 * screens that follow.
	 */
	Subscriber<LogOffEvent> logoffEvent = new Subscriber<LogOffEvent>() {

		@Override
		public void onEvent(LogOffEvent event) {
			TMLog.e(TAG, "startup 退出");
			StartUpActivity.this.finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffEvent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		start =System.currentTimeMillis();


		// The routing runs off the main thread because it calls Thread.sleep to pad out the splash
		// time, which would otherwise freeze the UI.
		TaskUtil.executeAsync(new Runnable() {
			
			@Override
			public void run() {
				
				// Defaults to true, so a fresh install counts as first use. The flag is cleared
				// before navigating, so later launches take the stored-user check below.
				boolean first_use = SharePrefUtil.getBoolean("first_use", true);
				if(first_use)
				{
					long cost = System.currentTimeMillis()  - start  ;
					if(sleepTime - cost > 0)
					{
						try
						{
							Thread.sleep(sleepTime - cost);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					SharePrefUtil.saveBoolean("first_use", false);
					startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
					overridePendingTransition(R.anim.push_static,R.anim.push_alpha_in);
					return;
				}
				
				// A user restored into MyApplication means an earlier session exists, so the app
				// signs back in instead of showing the login screen.
				if(MyApplication.getInst().user != null)
				{
					
					NetworkEngine.getInstance().startHello();

					// The reply is handled on its own by regOnlineHandler. Navigation below does
					// not wait for it.
					sendRegOnlineReq(MyApplication.getInst().user);
					
					// The push alias is the user id. Only a result code of 0 is logged as success.
					JPushInterface.setAlias(StartUpActivity.this.getApplicationContext(), MyApplication.getInst().user.id, 

		                    new TagAliasCallback()
		                    {
								@Override
								public void gotResult(int code,String args1,Set<String> args2) {
									if(code == 0)
						               TMLog.e(TAG, "推送别名设置成功:"+MyApplication.getInst().user.id);
								}

		                    }
		            );

					// The chat SDK already holds a session, so only its cached groups and
					// conversations are loaded before padding the time and opening the main
					// screen.
					if(DemoHXSDKHelper.getInstance().isLogined())
					{
						EMGroupManager.getInstance().loadAllGroups();
						EMChatManager.getInstance().loadAllConversations();
						TMLog.e(TAG, "环信已登录，进入主页面");
						
						long cost = System.currentTimeMillis() - start;
						if(sleepTime - cost > 0)
						{
							try
							{
								Thread.sleep(sleepTime - cost);
							}
							catch(InterruptedException e)
							{
								e.printStackTrace();
							}
						}
						
						startMain();
						return;
					}
					
					// The chat account name is "run_" followed by the user id (id 42 gives
					// run_42), and the password is the stored hxpwd. doHXLogin opens the main
					// screen from its callbacks.
					doHXLogin(String.format("run_%s",MyApplication.getInst().user.id), MyApplication.getInst().user.hxpwd);
				}
				else
				{
					
					// No stored user: wait out the rest of the splash time, then open the login
					// screen.
					long cost = System.currentTimeMillis() - start;
					if(sleepTime - cost > 0)
					{
						try
						{
							Thread.sleep(sleepTime - cost);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					startActivity(new Intent(StartUpActivity.this, LoginActivity.class));
					overridePendingTransition(R.anim.push_static,R.anim.push_alpha_in);
					
				}
			}
		});

	}

	private void startMain()
	{
		startActivity(new Intent(StartUpActivity.this, MainActivity.class));
	}
	
	/**
	 * Handles the reply to sendRegOnlineReq. It merges the server's account and ticket data with
	 * the locally kept password and phone number, then replaces the in-memory user and the saved
	 * copy.
	 */
	private MessageHandler regOnlineHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
		}

		@Override
		public void onMessage(XinXinMessage msg) {

			// Replies that arrive after the activity has started finishing are dropped.
			if(isFinishing())return;

			Request req = msg.getData();
			if(req.errcode == 0)
			{
				
				LoginAndRegOnlineRsp rsp = req.getExtension(com.net.protocol.Protocol.loginAndRegOnlineRsp);
				UserDetail info = DataUtil.parseUserInfo(rsp.userInfo);
				info.hxpwd = rsp.huanxinPwd.utf8();
				info.serverTime = rsp.serverTime;
				info.encrykey = rsp.encrykey.utf8();
				info.ticket = rsp.ticket.utf8();
				info.ticketLifeTime = rsp.ticketLifeTime;
				info.ticketTime = System.currentTimeMillis();
				// TIME_DIF stores the local clock minus the server time, in whatever units the
				// server sends.
				SharePrefUtil.saveLong("TIME_DIF", info.ticketTime - info.serverTime);
				info.password = MyApplication.getInst().user.password;
				info.accountType = rsp.accountType;
				info.account = rsp.account.utf8();
				info.phoneNum = MyApplication.getInst().user.phoneNum;
				// The portrait wall arrives as a JSON array of strings and is parsed into the
				// albums list.
				if(rsp.userInfo.portraitWall.utf8() != null)
					info.albums = DataUtil.getGsonInst().fromJson(rsp.userInfo.portraitWall.utf8(), new TypeToken<List<String>>() {
				}.getType());
				
				CSession st = CSession.getInst();
				st.setDatas(info.id, info.phoneNum, info.nickName,info.password, info.hxpwd,info.headUrl, info.password, info.birthday);
				st.setGender(info.sex);

				MyApplication.getInst().user = info;

				TMLog.d(TAG, "start up phone:" + info.phoneNum);
				// The refreshed user is saved as JSON under "user_detail".
				SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(info));
				
			}
			else
				MyToast.show(req.tipmsg.utf8());
		}

		@Override
		public boolean match(int cmd, int subcmd) {

			// Accepts only the login command with subcommand 4, the same pair sendRegOnlineReq
			// sends.
			return cmd == Business.CMD_LOGIN.getValue() && subcmd==4;
		}
	};
    
	/**
	 * Builds the online-registration request from the stored account, account type and password,
	 * plus the device MAC and app version.
	 */
	private void sendRegOnlineReq(UserDetail info)
	{
		// A missing MAC address is sent as an empty string rather than null.
		String mac = CommonUitl.getMacAddress(this.context) == null?"":CommonUitl.getMacAddress(this.context);
		ByteString macaddr = ByteString.encodeUtf8(mac);
		ByteString version = ByteString.encodeUtf8(CommonUitl.getAppVersion(context));
		
		TMLog.e(TAG, "accountType:"+info.accountType+",account:"+info.account);
		
		LoginAndRegOnlineReq regonlineReq = new LoginAndRegOnlineReq.Builder().account(ByteString.encodeUtf8(info.account))
				 .accountType(info.accountType)
				 .pwd(ByteString.encodeUtf8(info.password==null?"":info.password))
				 .macaddress(macaddr)
				 .version(version)
				 .build();
		
		Request.Builder builder = new Request.Builder();
		builder.setExtension(com.net.protocol.Protocol.loginAndRegOnlineReq, regonlineReq);
		
		sendRequest(Business.CMD_LOGIN.getValue(), (short) 4, builder.build(), regOnlineHandler);
	}

    

    /**
     * Logs into the chat service. Both success and error lead to MainActivity, so a chat failure
     * does not keep the user on the splash.
     */
    private void doHXLogin(String uname,String psw){
		TMLog.e(TAG, "环信用户名："+uname);
			EMChatManager.getInstance().login(uname, psw, new EMCallBack() {

				@Override
				public void onSuccess() {
					// Failures while loading chat data are only printed, so navigation still goes
					// ahead.
					try{
						EMGroupManager.getInstance().loadAllGroups();
						EMChatManager.getInstance().loadAllConversations();
						List<String> usernames = EMContactManager.getInstance().getContactUserNames();
		                EMLog.d("roster", "contacts size: " + usernames.size());
					}catch(Exception e){
						e.printStackTrace();
					}
					// Pushes the nickname from CSession to the chat service. A false result is
					// logged and does not stop navigation.
					boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(CSession.getInst().getmNick());
					if (!updatenick) {
						EMLog.e("LoginActivity", "update current user nick fail");
					}

					// Padding is measured from onStart, so time spent on the chat login counts
					// toward the 2000 ms.
					long cost = System.currentTimeMillis() - start;
					if(sleepTime - cost > 0)
					{
						try
						{
							Thread.sleep(sleepTime - cost);
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					TMLog.e(TAG, "登录环信成功");
					startMain();
				}

				@Override
				public void onProgress(int progress, String status) {
					TMLog.e(TAG, progress+":"+status);
				}

				@Override
				public void onError(int code, String message) {
					// On error, MainActivity is still started at once, with no padding, and the
					// splash is then finished on the UI thread.
					startMain();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							finish();
							TMLog.e(TAG, "登陆环信失败");
						}
					});
				}
			});
	}
	
	
	/**
	 * Asks the balance server for a business server address. A successful reply points the network
	 * engine at the returned ip and port, while a timeout or an error code changes nothing.
	 */
	private void requestServer()
	{
		
		//请求服务器地址
		GetBusiSvrAddrReq req = new GetBusiSvrAddrReq.Builder().clientVersion(ByteString.encodeUtf8(CommonUitl.getAppVersion(this.getApplicationContext())))
				 .tag(1)
				 .build();
		
		Request request = new Request.Builder().setExtension(com.net.protocol.Protocol.getBusiSvrAddrReq, req).build();
		
		NetworkEngine.getInstance().sendRequest("203.0.113.10", 8401,
				                                "balanceserver",Business.CMD_BalanceSvr.getValue(),(short)BalanceSvr_subcmd_types.SUBCMD_GetBusiSvrAddr.getValue(), 
				                                request, new MessageHandler() {
			
			@Override
			public void onTimeout(XinXinMessage msg) {
				
				
			}
			
			@Override
			public void onMessage(XinXinMessage msg) {
                Request req = msg.getData();
				if(req.errcode == 0)
				{
					GetBusiSvrAddrRsp rsp = req.getExtension(com.net.protocol.Protocol.getBusiSvrAddrRsp);
					// The port arrives as a boxed number and is converted to an int for config.
					NetworkEngine.getInstance().config(rsp.ip.utf8(), (int)rsp.port.intValue());
				}
			}
			
			@Override
			public boolean match(int cmd, int subcmd) {
				return cmd == Business.CMD_BalanceSvr.getValue() && subcmd == BalanceSvr_subcmd_types.SUBCMD_GetBusiSvrAddr.getValue();
			}
		});
	}
}
