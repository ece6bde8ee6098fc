/*
 * Lets the signed-in user change their nickname: processLogic prefills the field from the
 * "nick_name" extra, and the header's right button sends a non-empty value to the server while a
 * progress dialog shows. On success the new name is stored in CSession and returned to the caller
 * as the "nick_name" result extra before the screen closes. On timeout or error a toast is shown
 * and the screen stays open for another try.
 */
package com.rentario.xinxin.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UpdateNicknameReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;

import okio.ByteString;

public class SetNickNameActivity extends BaseActivity {

	@InjectView(R.id.edit_nick)
	EditText edit_nick;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_edit_nick_name);
		ButterKnife.inject(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initHeadTitle() {
		setTitle("修改昵称");
		setHeadLeftText("    ");
		setHeadRightText("保存");
	}

	@Override
	protected void onHeadRightButton(View v) {
		String nickname = edit_nick.getText().toString();
		// Only an empty field is rejected; a name made of spaces passes TextUtils.isEmpty and is
		// sent.
		if (TextUtils.isEmpty(nickname)) {
			MyToast.show("昵称不能为空");
		} else {
			updateNickName(nickname);
		}
	}

	void updateNickName(final String nickanme) {
		UpdateNicknameReq.Builder updateBuilder = new UpdateNicknameReq.Builder();
		updateBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.nickname(ByteString.encodeUtf8(nickanme));
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.setExtension(Protocol.updateNicknameReq, updateBuilder.build());

		// The dialog is shown before sending and each handler callback dismisses it, unless the
		// activity is already finishing.
		progressDialog.show();
		sendRequest(Business.CMD_USERPROFILE.getValue(),
				(short) userprofile_subcmd_types.SUBCMD_UpdateNickname.getValue(), reqBuilder.build(),
				new MessageHandler() {
					@Override
					public void onTimeout(XinXinMessage msg) {
						if (!isFinishing()) {
							progressDialog.dismiss();
							MyToast.show("昵称修改失败，请稍后重试~");
						}
					}

					@Override
					public void onMessage(XinXinMessage msg) {
						if (!isFinishing()) {
							Request req = msg.getData();
							progressDialog.dismiss();
							// errcode 0 is success; the result is set before finish so the caller
							// receives the new name.
							if (req.errcode == 0) {
								Intent data = new Intent();
								data.putExtra("nick_name", nickanme);
								setResult(RESULT_OK, data);
								MyToast.show("昵称修改成功");
								CSession.getInst().setNick(nickanme);
								finish();
							} else {
								// Any other errcode shows the server's errmsg and leaves the typed
								// name in place.
								MyToast.show(req.errmsg.utf8());
							}
						}
					}

					@Override
					public boolean match(int command, int subcmd) {
						return command == Business.CMD_USERPROFILE.getValue()
								&& subcmd == userprofile_subcmd_types.SUBCMD_UpdateNickname.getValue();
					}
				});
	}

	@Override
	protected void processLogic() {
		String nick = getIntent().getStringExtra("nick_name");
		edit_nick.setText(nick);
	}

}
