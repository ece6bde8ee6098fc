/*
 * Collects feedback text on a form and sends it to the server when the header's right button is
 * pressed. SubmitFeedback packs the current user's uuid, the text and an empty image attachment
 * into a SendFeedbackMsgReq. That request travels as an extension of a Request under
 * CMD_USERPROFILE/SUBCMD_SendFeedbackMsg. reqHander accepts only replies matching that same pair:
 * a zero errcode thanks the user and closes the screen, and any other value shows the server's
 * tip.
 */
package com.rentario.xinxin.setting;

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
import com.net.protocol.SendFeedbackMsgReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;

import okio.ByteString;

/**
 * 意见反馈
 * 
 */
public class FeedBack extends BaseActivity{
	@InjectView(R.id.edit_content)
	EditText edit_content;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.feedback);
		// Injection must follow setContentView, since it looks edit_content up in the layout that
		// call inflates.
		ButterKnife.inject(this);
	}

	@Override
	protected void initHeadTitle() {
		setTitle("意见反馈");
		setHeadLeftText("    ");
		setHeadRightText("提交");
	}

	@Override
	protected void processLogic() {
	}
	
	@Override
	protected void onHeadRightButton(View v) {
		// Only an empty string is rejected here; text made only of spaces still passes and is
		// sent.
		if(!TextUtils.isEmpty(edit_content.getText().toString())){
			SubmitFeedback(edit_content.getText().toString());
		}else{
			MyToast.show("亲，请输入反馈内容");
		}
	}
	
	/**
	 * 提交反馈（当前用户id、反馈内容）
	 * @param userFeedback
	 */
	public void SubmitFeedback(String userFeedback){
		int command = Business.CMD_USERPROFILE.getValue();
		short subcmd = (short) userprofile_subcmd_types.SUBCMD_SendFeedbackMsg.getValue();
		SendFeedbackMsgReq feedbackMsgRequest = new SendFeedbackMsgReq.Builder()
			.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
			.msgContent(ByteString.encodeUtf8(userFeedback))
			.imageAttachment(ByteString.encodeUtf8(""))
			.build();
		Request.Builder builder = new Request.Builder();
		// The payload rides as the sendFeedbackMsgReq extension; the command and subcmd passed
		// below decide its routing and which handler's match accepts the reply.
		builder.setExtension(Protocol.sendFeedbackMsgReq, feedbackMsgRequest);
		Request request = builder.build();
		sendRequest(command, subcmd, request, reqHander);
	}

	private MessageHandler reqHander = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			progressDialog.dismiss();
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			progressDialog.dismiss();
			Request req = (Request) msg.getData();
			if (req.errcode == 0) {
				MyToast.show("谢谢您的反馈");
				FeedBack.this.finish();
			} else {
				MyToast.show(req.tipmsg.utf8());
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_USERPROFILE.getValue()
					&& subcmd == userprofile_subcmd_types.SUBCMD_SendFeedbackMsg.getValue();
		}
	};

}
