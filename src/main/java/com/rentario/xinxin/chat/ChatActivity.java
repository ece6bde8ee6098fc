/*
 * Loads the conversation for the partner's chat user name from EMChatManager, copies its text
 * messages into a list the adapter draws, and reloads that list after each send and on each
 * MessageNewEvent from NotificationCenter. processLogic reads the extras, builds the adapter and
 * subscribes. onDestroy removes that same subscriber. A send builds the message with the profile
 * attributes, records the send time, sends, and may also report to the server. It then moves the
 * partner's ChatUser row forward, clears the input and reloads the list.
 */
package com.rentario.xinxin.chat;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.huanxin.util.SmileUtils;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 聊天: the text messages with the user of the "conversation" extra (a ChatUser), oldest first,
 * marked read while shown; a wish that led here was imported into the conversation by the caller
 * and shows as its message. Sends texts as DataUtil.sendMessage does, with the "key_wish" extra
 * (a WishMsg) attached when there is one.
 */
public class ChatActivity extends BaseActivity {

	private ChatUser chatUser;
	private WishMsg wish;
	private ListView lv_messages;
	private EditText edit_message;
	/**
	 * The adapter holds this list by reference, so refresh clears and refills it in place instead
	 * of replacing it.
	 */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private ArrayAdapter<EMMessage> adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_chat);
		lv_messages = (ListView) findViewById(R.id.lv_messages);
		edit_message = (EditText) findViewById(R.id.edit_message);
	}

	@Override
	protected void processLogic() {
		chatUser = (ChatUser) getIntent().getSerializableExtra("conversation");
		wish = getIntent().getParcelableExtra("key_wish");
		// The ArrayAdapter inflates chat_message_item and fills tv_content. getView then sets
		// tv_content again to the message text, with smiley spans.
		adapter = new ArrayAdapter<EMMessage>(this, R.layout.chat_message_item, R.id.tv_content, messages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row = (LinearLayout) super.getView(position, convertView, parent);
				TextView content = (TextView) row.findViewById(R.id.tv_content);
				EMMessage message = getItem(position);
				// Sent messages sit on the right with the send colour, and received ones sit on
				// the left.
				boolean sent = message.direct == EMMessage.Direct.SEND;
				content.setText(SmileUtils.getSmiledText(getContext(), ((TextMessageBody) message.getBody()).getMessage()),
						TextView.BufferType.SPANNABLE);
				content.setBackgroundResource(sent ? R.color.bg_chat_send : R.color.bg_chat_recv);
				row.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
				return row;
			}
		};
		lv_messages.setAdapter(adapter);
		refresh();
		NotificationCenter.defaultCenter().subscriber(MessageNewEvent.class, messageNewEvent);
	}

	@Override
	protected void initHeadTitle() {
		// Reads chatUser, which processLogic sets from the "conversation" extra.
		setTitle(chatUser.getNickname());
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(edit_message.getText().toString().trim());
			}
		});
	}

	/** Shows the conversation's text messages and marks them read. */
	private void refresh() {
		messages.clear();
		// Only TXT messages are kept because getView casts every body to TextMessageBody, and any
		// other type would throw there.
		for (EMMessage message : EMChatManager.getInstance().getConversation(chatUser.getUserName()).getAllMessages()) {
			if (message.getType() == EMMessage.Type.TXT)
				messages.add(message);
		}
		// Resetting the unread count is what marks the shown messages read.
		EMChatManager.getInstance().getConversation(chatUser.getUserName()).resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends a text with the sender's profile attached, as DataUtil.sendMessage does, so the other
	 * side's DataUtil.handleReceiveMsg can list this user; the server's own users (ids 9900001 to
	 * 9999998) are also told through the server.
	 */
	private void send(String content) {
		// The caller trims the text, so input that is only spaces sends nothing.
		if (TextUtils.isEmpty(content))
			return;
		// Without a location fix, the city attribute is the fixed text "未知区域".
		String city = MyApplication.getInst().currentLocation != null ? MyApplication.getInst().currentLocation.city : "未知区域";
		String headimg = CSession.getInst().getHeadUrl() == null ? "" : CSession.getInst().getHeadUrl();
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(chatUser.getUserName());
		message.setAttribute("nickname", CSession.getInst().getmNick());
		message.setAttribute("city", city);
		message.setAttribute("headimg", headimg);
		message.setAttribute("sex", CSession.getInst().getGender());
		message.setAttribute("user_id", CSession.getInst().getUuid());
		if (wish != null)
			message.setAttribute("wish", DataUtil.changeBean2Json(wish));
		MyApplication.getInst().lastMsgTime = System.currentTimeMillis();
		SharePrefUtil.saveLong("LAST_MSG_TIME", MyApplication.getInst().lastMsgTime);
		// No callback is given, so the outcome of the send is not seen here. The refresh at the
		// end shows the message as the conversation holds it.
		EMChatManager.getInstance().sendMessage(message, null);

		String uid = chatUser.getUserId();
		// The user id must be an integer strictly between the bounds. For example, "9900001" and
		// "9999998" pass, while "9900000", "9999999" and non-numeric ids skip the report.
		if (StringUtil.isInteger(uid) && Integer.valueOf(uid) > 9900000 && Integer.valueOf(uid) < 9999999) {
			HashMap<String, Object> ext = new HashMap<String, Object>();
			ext.put("city", city);
			ext.put("nickname", CSession.getInst().getmNick());
			ext.put("headimg", headimg);
			ext.put("user_id", CSession.getInst().getUuid());
			// Here sex goes as a String, while the message attribute above carries it as an int.
			ext.put("sex", String.valueOf(CSession.getInst().getGender()));
			if (wish != null)
				ext.put("wish", DataUtil.changeBean2Json(wish));
			DataUtil.reportMsg(message, ext);
		}

		// The chat list puts the latest conversation first.
		ContentValues values = new ContentValues();
		values.put("updateTime", System.currentTimeMillis());
		// Only the row of this partner in the current account's list is touched, and nothing
		// happens if no such row exists.
		DataSupport.updateAll(ChatUser.class, values, "userId = ? and mineId = ?", uid, CSession.getInst().getUuid());
		edit_message.setText("");
		refresh();
	}

	private Subscriber<MessageNewEvent> messageNewEvent = new Subscriber<MessageNewEvent>() {
		@Override
		public void onEvent(MessageNewEvent event) {
			// refresh changes the list the adapter shows, so it is posted to the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	};

	/** The chat list (request code 10) reloads itself when it shows again. */
	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This is the same subscriber instance that processLogic registered, so no refresh can run
		// after the screen is gone.
		NotificationCenter.defaultCenter().unsubscribe(MessageNewEvent.class, messageNewEvent);
	}
}
