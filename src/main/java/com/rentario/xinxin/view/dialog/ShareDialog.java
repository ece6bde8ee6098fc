/*
 * Bottom-anchored, full-width share sheet a quarter of the screen tall, with four target buttons
 * and a cancel button. All five buttons route to onClick, which branches on the view id. Whichever
 * branch runs, the dialog is then dismissed.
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

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class ShareDialog extends Dialog implements OnClickListener {
	private Context context;

	public ShareDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ShareDialog(Context context, int theme) {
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

		ViewGroup contentView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.share_dialog, null);
		LayoutParams lp = contentView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		lp.width = UIUtils.getScreenWidth(context);
		// Height is a quarter of the screen height; for a 1920-pixel screen, integer division
		// gives 480.
		lp.height = UIUtils.getScreenHeight(context) / 4;
		setContentView(contentView, lp);
		Button btn_qq = (Button) contentView.findViewById(R.id.btn_qq);
		Button btn_weixin = (Button) contentView.findViewById(R.id.btn_weixin);
		Button btn_weixinfriend = (Button) contentView.findViewById(R.id.btn_weixinfriend);
		Button btn_qzone = (Button) contentView.findViewById(R.id.btn_qzone);
		Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
		btn_qq.setOnClickListener(this);
		btn_weixin.setOnClickListener(this);
		btn_weixinfriend.setOnClickListener(this);
		btn_qzone.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qq:
			break;
		case R.id.btn_qzone:

			break;
		case R.id.btn_weixin:

			break;
		case R.id.btn_weixinfriend:

			break;
		// Cancel has no body and falls into default.
		case R.id.btn_cancle:

		default:
			break;
		}
		// Runs after every branch, so any button, or any unknown id, closes the sheet.
		this.dismiss();
	}

}
