/*
 * Edits the current user's personal signature. The header's right button reads the text, rejects
 * empty input and sends an update-signature request for the session user through sendRequest. A
 * progress dialog stays up until a reply or a timeout arrives. On success the entered text is
 * returned to the caller and the screen closes; otherwise the server's error message or a
 * network-error toast is shown.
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
import com.net.protocol.UpdateSignatureReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;

import okio.ByteString;

/**
 * 设置个性签名
 */
public class SetSignActivity extends BaseActivity {

	/**
	 * Set by ButterKnife.inject in loadViewLayout and null again after the injector's reset.
	 */
	@InjectView(R.id.edit_personalInfo)
	EditText edit_personalInfo;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_edit_personal_info);
		ButterKnife.inject(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initHeadTitle() {
		setTitle("个性签名");
		setHeadLeftText("    ");
		setHeadRightText("保存");
	}

	@Override
	protected void onHeadRightButton(View v) {
		String signatrue = edit_personalInfo.getText().toString();
		// TextUtils.isEmpty rejects only null or zero-length text, so a signature made of spaces
		// is still sent.
		if (TextUtils.isEmpty(signatrue)) {
			MyToast.show("个性说明不能为空");
			return;
		}
		doUpdate(signatrue);
	}

	void doUpdate(final String signatrue) {
		UpdateSignatureReq.Builder updateBuilder = new UpdateSignatureReq.Builder();
		// Both the session user's id and the signature are sent as UTF-8 encoded bytes.
		updateBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).signature(ByteString.encodeUtf8(signatrue));
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.setExtension(Protocol.updateSignatureReq, updateBuilder.build());
		progressDialog.show();
		sendRequest(Business.CMD_USERPROFILE.getValue(), (short)userprofile_subcmd_types.SUBCMD_UpdateSignature.getValue(), 
				reqBuilder.build(), new MessageHandler() {

			@Override
			public void onTimeout(XinXinMessage msg) {
				progressDialog.dismiss();
				MyToast.show(R.string.toast_network_error);
			}

			@Override
			public void onMessage(XinXinMessage msg) {
				progressDialog.dismiss();
				Request req = msg.getData();
				int errcode = req.errcode;
				// An error code of 0 means success; any other code shows the errmsg text from the
				// reply.
				if (errcode == 0) {
					Intent data = new Intent();
					// The signature goes back under the key "nick_name", so the calling screen
					// must read that key.
					data.putExtra("nick_name", signatrue);
					setResult(RESULT_OK, data);
					finish();
				} else {
					MyToast.show(req.errmsg.utf8());
				}
			}

			@Override
			public boolean match(int command, int subcmd) {
				return command == Business.CMD_USERPROFILE.getValue() && subcmd == userprofile_subcmd_types.SUBCMD_UpdateSignature.getValue();
			}
		});
	}

	@Override
	protected void processLogic() {
	}

}
