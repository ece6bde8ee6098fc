package com.rentario.xinxin.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.edu.fudan.calvin.ActionSheet;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;
import com.example.music.service.PlayerService;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.chat.ChatAllHistoryActivity;
import com.rentario.xinxin.chat.MessageNewEvent;
import com.rentario.xinxin.heartsound.MovieSearchActivity;
import com.rentario.xinxin.heartsound.MusicSearchActivity;
import com.rentario.xinxin.heartsound.PublishPicActivity;
import com.rentario.xinxin.heartsound.WishTrackActivity;
import com.rentario.xinxin.mine.MeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.pickup.PickupOtherActivity;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.DataUtil;

/**
 * The main screen: the pairing, chat, discover and me tabs. The pairing tab's label is the bottom
 * button (MyApplication.bottom_text_1, "我要配对" or "配对中…"): tapped while its tab shows, it
 * opens the track of the wish being pushed, or else offers what to publish. It also starts the
 * music player and hands each incoming chat message to DataUtil, the chat list and the unread
 * badge.
 */
public class MainActivity extends TabActivity {

	private TextView unreadLabel;
	private View newTrackFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyApplication.getInst().mainActivity = this;

		View pickupTab = addTab("pickup", "我要配对", PickupOtherActivity.class);
		MyApplication.getInst().bottom_text_1 = (TextView) pickupTab.findViewById(R.id.tv_tab_label);
		newTrackFlag = pickupTab.findViewById(R.id.tv_tab_badge);
		unreadLabel = (TextView) addTab("chat", "聊天", ChatAllHistoryActivity.class).findViewById(R.id.tv_tab_badge);
		addTab("discover", "发现", DiscoverActivity.class);
		addTab("me", "我", MeActivity.class);
		pickupTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getTabHost().getCurrentTab() == 0)
					onBottomButton();
				else
					getTabHost().setCurrentTab(0);
			}
		});

		startService(new Intent(this, PlayerService.class));
		EMChatManager.getInstance().addMessageListener(messageListener);
		NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffEvent);
		updateUnreadLabel();
	}

	private View addTab(String tag, String label, Class<?> screen) {
		TabHost tabHost = getTabHost();
		View indicator = getLayoutInflater().inflate(R.layout.main_tab_item, getTabWidget(), false);
		((TextView) indicator.findViewById(R.id.tv_tab_label)).setText(label);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, screen)));
		return indicator;
	}

	/** While a wish is being pushed: its track; otherwise the choice of what to publish. */
	private void onBottomButton() {
		if (MyApplication.getInst().user != null && MyApplication.getInst().user.hasPushWish) {
			newTrackFlag.setVisibility(View.GONE);
			MyApplication.getInst().needRefresh = false;
			Intent intent = new Intent(this, WishTrackActivity.class);
			intent.putExtra("KEY_WISH_PUSH", MyApplication.getInst().lastPushMsg);
			startActivity(intent);
			return;
		}
		final Class<?>[] screens = { PublishPicActivity.class, MusicSearchActivity.class, MovieSearchActivity.class };
		ActionSheet.show(this, null, new String[] { "说心事", "音乐", "电影" }, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(MainActivity.this, screens[position]));
			}
		});
	}

	/** The chat tab's badge: the unread messages of all conversations. */
	public void updateUnreadLabel() {
		int count = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values())
			count += conversation.getUnreadMsgCount();
		unreadLabel.setText(String.valueOf(count));
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/** Someone new has seen the wish being pushed: a flag on the bottom button. */
	public void showNewTrackFlag() {
		newTrackFlag.setVisibility(View.VISIBLE);
	}

	private EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(EMMessage message) {
			DataUtil.handleReceiveMsg(message);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					NotificationCenter.defaultCenter().publish(new MessageNewEvent());
					updateUnreadLabel();
				}
			});
		}
	};

	private Subscriber<LogOffEvent> logoffEvent = new Subscriber<LogOffEvent>() {
		@Override
		public void onEvent(LogOffEvent event) {
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMChatManager.getInstance().removeMessageListener(messageListener);
		NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffEvent);
		if (MyApplication.getInst().mainActivity == this) {
			MyApplication.getInst().mainActivity = null;
			MyApplication.getInst().bottom_text_1 = null;
		}
	}
}
