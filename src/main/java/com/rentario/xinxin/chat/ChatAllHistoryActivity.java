/*
 * Shows the current user's chat conversations, read from the local ChatUser table where mineId is
 * the session uuid and ordered by level, then updateTime, both descending. processLogic builds the
 * list once through setupConversation and subscribes to new-message and music-play events.
 * onResume and each new-message event call refresh, which reloads the rows and asks the server
 * which of those users are followed. msgHandler writes the follow flags it gets back into the
 * table and redraws the list. Head, pin and delete taps come from the adapter through
 * mOnHeadClick, and a now-playing header sits above the list while music plays and conversations
 * exist.
 */
package com.rentario.xinxin.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.IsBatchFollowedReq;
import com.net.protocol.IsBatchFollowedRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UserRelation_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.litepal.crud.DataSupport;

/**
 * 聊天列表
 */
public class ChatAllHistoryActivity extends BaseActivity {
	/** 聊天会话页面的请求码 */
	private static final int REQUEST_CHAT = 10;
	/** 会话列表 */
	private List<ChatUser> conversationList;
	/** 上次点击返回键时刻 */
	private long                  exitTime;
	/** 预约推送的请求实体 */
	private WishPushReq           wishPushReq;
	
	/**
	 * Created in setupConversation; refresh, msgHandler and doDeleteConversation use it and
	 * conversationList without null checks, so setupConversation must run before the first
	 * refresh.
	 */
	private ChatAllHistoryAdapter conversationAdapter;
	
	@InjectView(R.id.inbox_list) ListView inbox_list;
	@InjectView(R.id.tv_inbox_list_null) TextView tv_inbox_list_null;
	
	// 事件订阅
	private Subscriber<MessageNewEvent> msgNewEventSubscriber = new Subscriber<MessageNewEvent>() {

		@Override
		public void onEvent(MessageNewEvent event) {
			// The reload waits 100 ms after a new-message event; refresh itself moves its work
			// onto the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			}, 100);
		}
	};

	/**
	 * Shared by the follow-flag updates in msgHandler and cleared before each row, so each update
	 * writes only isAttentioned.
	 */
	private ContentValues values = new ContentValues();

	private MessageHandler msgHandler = new MessageHandler(){
        @Override
        public void onTimeout(XinXinMessage msg) {}

        @Override
        public void onMessage(final XinXinMessage msg) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Request req = msg.getData();

                    // A nonzero errcode leaves every stored follow flag as it was.
                    if (req.errcode.intValue() == 0) {
                        IsBatchFollowedRsp rsp = req.getExtension(Protocol.isBatchFollowedRsp);
						// The reply is a UTF-8 JSON object from user id to integer; 1 marks the
						// user as followed and any other value as not followed, while users
						// missing from the map keep their current flag.
						String json = rsp.followmMap.utf8();
						Type type = new TypeToken<Map<String,Integer>>(){}.getType();
						Gson gson = new Gson();
						Map<String,Integer> attentionMap = gson.fromJson(json,type);
						for(ChatUser user : conversationList){
							if(attentionMap.containsKey(user.getUserId())){
								user.setAttentioned(attentionMap.get(user.getUserId())==1);
								values.clear();
								values.put("isAttentioned",user.isAttentioned());
								DataSupport.update(ChatUser.class,values,user.getId());
							}
						}
						// This already runs on the UI thread, so the nested post only queues the
						// redraw until after the loop has finished.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								conversationAdapter.setData(conversationList);
								conversationAdapter.notifyDatasetChanged();
							}
						});
                    }
                }
            });
        }

        @Override
        public boolean match(int cmd, int subcmd) {
            // Routes only IsBatchFollowed replies of the UserRelation command to this handler.
            return cmd == Business.CMD_UserRelation.getValue() &&
                    subcmd == UserRelation_subcmd_types.SUBCMD_IsBatchFollowed.getValue();
        }
    };
	
	private ChatAllHistoryAdapter.OnMenuItemClick mOnHeadClick = new ChatAllHistoryAdapter.OnMenuItemClick() {
		@Override
		public void onHeadClick(int pos) {
			ChatUser user = conversationList.get(pos);
			// Ids starting with "xinxin_" open no profile; any other id gets a UserDetail built
			// from the stored row and passed to OtherHomeActivity under "user_detail".
			if(!user.getUserId().startsWith("xinxin_")){
				UserDetail detail = new UserDetail();
				detail.headUrl = user.getHeadimg();
				detail.id = user.getUserId();
				detail.nickName = user.getNickname();
				detail.isChecked = user.isAttentioned();
				detail.sex = user.getSex();
				MyLocation loc = new MyLocation();
				loc.city = user.getCity();
				detail.location = loc;
				Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
				intent.putExtra("user_detail",detail);
				startActivity(intent);
			}
		}

		@Override
		public void onStickClick(int pos) {
			ChatUser user = conversationList.get(pos);
			// Toggles pinning: level 3 becomes 0 and any other level becomes 3, and because the
			// query orders by level descending, the refresh that follows moves level 3 rows to the
			// top.
			int level = user.getLevel()==3 ? 0 : 3;
			ContentValues values = new ContentValues();
			values.put("level",level);
			DataSupport.update(ChatUser.class,values,user.getId());
			refresh();
		}

		@Override
		public void onDelClick(int pos) {
			doDeleteConversation(pos);
		}
	};

	View layout_play;
	ImageButton btn_play;
	TextView tv_music_name;

	@Override
	protected void setListener() {
		inbox_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// 消息条目点击时将消息标记为已读
		        int first = inbox_list.getFirstVisiblePosition();
		        if (position >= first) {
		            View chatView = inbox_list.getChildAt(position - first);
		            ChatAllHistoryAdapter.ChatHistoryViewHolder holder = (ChatAllHistoryAdapter.ChatHistoryViewHolder) chatView.getTag();
					if (holder != null) {
						holder.unreadLabel.setVisibility(View.GONE);
					}
		        }
		        
				// A header shifts every position: with the one play header, position 0 is the
				// header and returns early, and position 3 maps to conversation 2.
				if (inbox_list.getHeaderViewsCount() > 0) {
					if (position == 0) {
						return;
					}
					position -= inbox_list.getHeaderViewsCount();
				}

				Intent intent = new Intent(context, ChatActivity.class);
				ChatUser user = conversationList.get(position);
				intent.putExtra("conversation", user);
				// Returning from ChatActivity triggers onResume, which reloads the list.
				startActivityForResult(intent, REQUEST_CHAT);
			}

		});
	}

	/** 计算列表 */
	private void setupConversation() {
		conversationList = DataSupport.where("mineId = ?",CSession.getInst().getUuid()).order(" level desc,updateTime desc ").find(ChatUser.class);
		// An empty list replaces null so the size checks below and in refresh still work.
		if(conversationList == null) conversationList = new ArrayList<ChatUser>();
		if (conversationList.size() == 0) {
			tv_inbox_list_null.setVisibility(View.VISIBLE);
		} else {
			tv_inbox_list_null.setVisibility(View.GONE);
		}
		
		// The header is shown only while music plays and at least one conversation exists;
		// removing it first keeps it from being added twice.
		if (MyApplication.IS_PLAYING && conversationList.size() > 0) {
			inbox_list.removeHeaderView(layout_play);
			tv_music_name.setText(String.format("正在播放   %s", MyApplication.musicName));
			// The adapter is detached so the header is added while no adapter is set; it is
			// attached again just below.
			inbox_list.setAdapter(null);
			inbox_list.addHeaderView(layout_play, null, false);
		}
		
		conversationAdapter = new ChatAllHistoryAdapter(context, conversationList,mOnHeadClick);
		inbox_list.setAdapter(conversationAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// conversationList is cleared and refilled rather than replaced, so it stays the
				// same object that was passed to the adapter and that the click handlers index.
				conversationList.clear();
				List<ChatUser> newList = DataSupport.where("mineId = ?",CSession.getInst().getUuid()).order(" level desc,updateTime desc").find(ChatUser.class);
				if(newList == null) newList = new ArrayList<ChatUser>();
				if (newList.size() == 0) {
					tv_inbox_list_null.setVisibility(View.VISIBLE);
				} else {
					tv_inbox_list_null.setVisibility(View.GONE);
				}
				// The follow-status request is sent only when there is at least one conversation.
				if(newList.size() > 0){
					// Ids are joined with commas, e.g. users a and b give "a,b".
					StringBuffer sb = new StringBuffer();
					for(ChatUser user : newList){
						if(sb.length() > 0) sb.append(",");
						sb.append(user.getUserId());
					}
					// destUserIDs carries the joined ids and userID the current user, both as
					// UTF-8; the reply goes to msgHandler.
					IsBatchFollowedReq req = new IsBatchFollowedReq.Builder()
							.destUserIDs(ByteString.encodeUtf8(sb.toString()))
							.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
							.build();
					Request request = new Request.Builder()
							.setExtension(Protocol.isBatchFollowedReq, req)
							.build();
					sendRequest(Business.CMD_UserRelation.getValue(),
							UserRelation_subcmd_types.SUBCMD_IsBatchFollowed.getValue(), request, msgHandler);
				}
				conversationList.addAll(newList);
				conversationAdapter.notifyDataSetChanged();

				// Chat-SDK conversations with no local row have their unread count reset, so they
				// don't add to the main unread label that is updated next.
				Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
				if(conversations!=null && conversations.size()>0){
					for(String userName : conversations.keySet()){
						if(!containConversation(userName,newList)){
							conversations.get(userName).resetUnreadMsgCount();
						}
					}
				}
				if(MyApplication.getInst().mainActivity != null)
					MyApplication.getInst().mainActivity.updateUnreadLabel();
			}
			
		});
	}

	private void doDeleteConversation(int pos) {
		ChatUser user = conversationList.get(pos);
		// The SDK conversation is found by user name and deleted there first, then the row leaves
		// the adapter and the table, along with this user's WishRecords for the current account,
		// and DelConversationEvent is published.
		EMConversation tobeDeleteCons = EMChatManager.getInstance().getConversation(user.getUserName());
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup());

		conversationAdapter.remove(user);
		user.delete();
		DataSupport.deleteAll(WishRecord.class,"mineId=? and userId = ?", CSession.getInst().getUuid(),user.getUserId());
		NotificationCenter.defaultCenter().publish(new DelConversationEvent());
		conversationAdapter.notifyDataSetChanged();
		// The empty label is shown once the last row is gone.
		if(conversationAdapter.getCount() == 0){
			tv_inbox_list_null.setVisibility(View.VISIBLE);
		}
		if(MyApplication.getInst().mainActivity != null)
			MyApplication.getInst().mainActivity.updateUnreadLabel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops both subscriptions made in processLogic so events no longer reach this activity.
		NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, MusicPlayEventSubcriber);
		NotificationCenter.defaultCenter().unsubscribe(MessageNewEvent.class,msgNewEventSubscriber);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_chat_all_history);
		ButterKnife.inject(this);
		
		// The play header is inflated once and reused by every add and remove; its button stops
		// playback through MyApplication.stop.
		layout_play = View.inflate(getApplicationContext(), R.layout.item_play, null);
		btn_play = (ImageButton) layout_play.findViewById(R.id.item_play);
		tv_music_name = (TextView) layout_play.findViewById(R.id.item_name);
		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.stop();
			}
		});
	}

	@Override
	protected void processLogic() {
		wishPushReq = new WishPushReq();
		wishPushReq.operateType = 1;
		wishPushReq.aidFilter = "";
		setTitle("聊天");
		setListener();
		/** 创建会话列表 */
		setupConversation();
		
		NotificationCenter.defaultCenter().subscriber(MessageNewEvent.class,msgNewEventSubscriber);
		NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, MusicPlayEventSubcriber);
	}

	/**
	 * Detaching and reattaching the same adapter makes the ListView rebuild all its rows.
	 */
	public void reset() {
		inbox_list.setAdapter(null);
		inbox_list.setAdapter(conversationAdapter);
	}
	
	private Subscriber<MusicPlayEvent> MusicPlayEventSubcriber = new Subscriber<MusicPlayEvent>() {
		public void onEvent(MusicPlayEvent event) {
			// On play this repeats the header steps from setupConversation but uses the event's
			// song and reattaches the adapter itself; on stop only the header is removed.
			if(event.isPlay){
				if (conversationList.size() > 0) {
					inbox_list.removeHeaderView(layout_play);
					tv_music_name.setText(String.format("正在播放   %s", event.song));
					inbox_list.setAdapter(null);
					inbox_list.addHeaderView(layout_play, null, false);
					inbox_list.setAdapter(conversationAdapter);
				}
			}else{
				inbox_list.removeHeaderView(layout_play);
			}
			
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second back press within 2000 ms exits: a press at 0 ms shows the toast, one at
			// 1500 ms exits, and one at 2500 ms shows the toast again and starts a new window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				MyToast.show("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				MyApplication.getInst().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean containConversation(String userName,List<ChatUser> source){
		// Null or empty lists never contain a conversation.
		if(source==null || source.size()<=0) return false;
		for(ChatUser user : source){
			// Conversations are matched by user name, not by user id.
			if(userName.equals(user.getUserName()))
				return true;
		}
		return false;
	}
	
}
