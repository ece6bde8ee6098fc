/*
 * Bottom-anchored, full-width input sheet with a text field, a send button and a cancel button.
 * Send hands the current text to OnSendButtonClick and leaves the dialog open. Cancel only
 * dismisses. clearEdit lets the caller empty the field, for instance after a successful send.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class PublishDialog extends Dialog implements OnClickListener {
	private Context context;
	private EditText edit_content;

	public PublishDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PublishDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setWindowAnimations(R.style.share_dialog_anim);

		ViewGroup contentView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.publish_dialog, null);
		// The layout is inflated with no parent, so it may carry no LayoutParams, hence the
		// fallback.
		LayoutParams lp = contentView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		lp.width = UIUtils.getScreenWidth(context);
		// Width is forced to the full screen, and height is a fixed 131dp converted to pixels.
		lp.height = UIUtils.dip2px(context, 131);
		setContentView(contentView, lp);
		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancle);
		Button btn_send = (Button) contentView.findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		edit_content = (EditText) contentView.findViewById(R.id.edit_content);
	}

	public interface OnSendButtonClick {
		public void onSendClick(String content);
	}

	private OnSendButtonClick callBack;

	public void setOnSendCallBack(OnSendButtonClick callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			if (callBack != null) {
				// The text may be empty; the dialog is not dismissed here, so the caller decides
				// when to close it.
				callBack.onSendClick(edit_content.getText().toString());
			}
			break;
		case R.id.btn_cancle:
			this.dismiss();
			break;

		default:
			break;
		}
	}

	public void clearEdit() {
		// edit_content is assigned only in onCreate, so before the first show it is still null.
		if (edit_content != null) {
			edit_content.setText(null);
		}
	}
}
