/*
 * Shows the discover screen with two entries. One opens the heart-sound screen. The other opens a
 * chat with a fixed official contact, and the first time that contact is missing for the session
 * user it is created, saved and given a welcome message. The layout is set and clicks are bound in
 * loadViewLayout. The back key needs a second press within two seconds to exit the application.
 */
package com.rentario.xinxin.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;

import com.easemob.chat.EMChatManager;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.heartsound.HeartSoundActivity;
import com.rentario.xinxin.util.DataUtil;

public class DiscoverActivity extends BaseActivity{
	/**
	 * Time of the last back press that showed the exit hint. It starts at zero, so the first press
	 * always shows the hint.
	 */
	private long exitTime;
	@OnClick({R.id.tv_heart_sound,R.id.tv_offical_chat})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_heart_sound:
			Intent intent = new Intent(getApplicationContext(), HeartSoundActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_offical_chat:
			String id = "xinxin_officialChat";
			// The lookup is keyed on the session user's id as well as the contact id, so each
			// signed-in account gets its own copy of the official contact.
			ChatUser user = DataUtil.findFirst(ChatUser.class,
					"mineId = ? and userId = ?", CSession.getInst().getUuid(),
					id);
			if (user == null) {
				user = new ChatUser();
				user.setUserId(id);
				user.setUserName(id);
				user.setMineId(CSession.getInst().getUuid());
				user.setUpdateTime(System.currentTimeMillis());
				user.setType(2);
				user.setCity("深圳市");
				user.setSex(1);
				user.setNickname("心贰");
				user.save();
				// The welcome message comes with the new contact, once.
				EMChatManager.getInstance().importMessage(
						DataUtil.createReceivedTextMsg("我是心心的运营人员「心贰」，有什么问题或者改进意见，可以随时反馈给我哦~", id,
								CSession.getInst().getUuid()), true);
			}
			Intent intent1 = new Intent(getApplicationContext(), ChatActivity.class);
			// The contact, whether found or newly saved, is handed to ChatActivity under the
			// "conversation" key.
			intent1.putExtra("conversation", user);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_discover);
		ButterKnife.inject(this);
	}
	@Override
	protected void processLogic() {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is not over 2000,
			// so the second press exits. A second press at 12500 ms would only show the hint again
			// and restart the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				MyToast.show("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				MyApplication.getInst().exit();
			}
			// Back is consumed in both branches, so the default back handling never runs on this
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
