/*
 * Builds a centred confirmation dialog whose title, message, checkbox line and up to two buttons
 * each appear only when their text is set. All texts and the outside-touch flag are stored by
 * setters and applied once in onCreate, so they must be set before the dialog is first shown.
 * After the window gains focus, the message area is capped at twelve lines and scrolls. Button
 * clicks close the dialog and then notify the callback. Tapping the checkbox label toggles the box
 * and reports its new state while the dialog stays open.
 */
package cn.pritenix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;
	private String title;
	private String text;
	private String checktext;
	private String ok;
	private String cancle;

	private TextView tv_title;
	private View title_line;
	private TextView tv_text;
	private ScrollView tv_text_layout;
	private LinearLayout check_layout;
	private LinearLayout divideLine;
	private LinearLayout layout_btn;
	private CheckBox checkbox;
	private TextView check_text;
	private Button btn_ok;
	private Button btn_cancle;

	/**
	 * Read only in onCreate and false by default, so outside touches don't close the dialog unless
	 * setDismissTouchOutSide(true) ran first.
	 */
	boolean cancelTouchOutSize;

	public CustomDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_dialog, null);

		LayoutParams layoutParams = new LayoutParams(UIUtils.dip2px(context
				, 262.5f), LayoutParams.MATCH_PARENT);
		setContentView(contentView, layoutParams);
		setCanceledOnTouchOutside(cancelTouchOutSize);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		title_line =  contentView.findViewById(R.id.line);
		tv_text = (TextView) contentView.findViewById(R.id.tv_text);
		tv_text_layout = (ScrollView) contentView.findViewById(R.id.tv_text_layout);
		check_layout = (LinearLayout) contentView.findViewById(R.id.check_layout);
		checkbox = (CheckBox) contentView.findViewById(R.id.checkbox);
		check_text = (TextView) contentView.findViewById(R.id.check_text);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);

		btn_ok.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		// The label, not the checkbox, is wired to onClick, so taps on the box itself raise no
		// callback here.
		check_text.setOnClickListener(this);
		divideLine = (LinearLayout) contentView.findViewById(R.id.divideLine);
		layout_btn = (LinearLayout) contentView.findViewById(R.id.layout_btn);

		// Each optional part is made visible only for non-empty text; otherwise it keeps whatever
		// visibility the layout gives it.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
			title_line.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(checktext)) {
			check_layout.setVisibility(View.VISIBLE);
			checkbox.setVisibility(View.VISIBLE);
			check_text.setVisibility(View.VISIBLE);
			check_text.setText(checktext);
		}
		if (!TextUtils.isEmpty(text)) {
			tv_text_layout.setVisibility(View.VISIBLE);
			tv_text.setVisibility(View.VISIBLE);
			tv_text.setText(text);
		}
		// If both button texts are empty, the whole row is hidden. With both set, the divider
		// shows between the buttons. With only one set, e.g. ok set and cancel empty, the divider
		// is hidden and just that button appears.
		if (!(TextUtils.isEmpty(ok) && TextUtils.isEmpty(cancle))) {

			if (!(TextUtils.isEmpty(ok) || TextUtils.isEmpty(cancle))) {
				divideLine.setVisibility(View.VISIBLE);
			} else {
				divideLine.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(ok)) {
				btn_ok.setVisibility(View.VISIBLE);
				btn_ok.setText(ok);
			}
			if (!TextUtils.isEmpty(cancle)) {
				btn_cancle.setVisibility(View.VISIBLE);
				btn_cancle.setText(cancle);
			}
		} else {
			layout_btn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The line count is only known once the text has been laid out, so the cap is applied on
		// focus rather than in onCreate; e.g. a 40px line height limits the scroll area to 480px.
		// It runs again on each focus change.
		int textLineCount = 12;
		if (!TextUtils.isEmpty(text) && tv_text.getLineCount() > textLineCount) {
			ViewGroup.LayoutParams params = tv_text_layout.getLayoutParams();
			params.height = tv_text.getLineHeight() * textLineCount;
			tv_text_layout.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_ok:
				// The dialog is dismissed before the callback runs.
				dismiss();
				if (callback != null)
					callback.clickOkButton();
				break;

			case R.id.btn_cancle:
				dismiss();
				if (callback != null)
					callback.clickCancelButton();
				break;

			case R.id.check_text:
				// Flips the box and reports the new state; the dialog is not dismissed.
				boolean checked = checkbox.isChecked();
				checkbox.setChecked(!checked);
				if (callback != null)
					callback.clickCheckBox(!checked);
				break;
			default:
				break;
		}
	}

	public void setOkText(String ok) {
		this.ok = ok;
	}

	/**
	 * Overloads rather than overrides Dialog.setTitle(CharSequence): a String argument only stores
	 * the text for onCreate to apply.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setCancleText(String cancle) {
		this.cancle = cancle;
	}

	public void setChecktext(String checktext) {
		this.checktext = checktext;
	}

	private CustomDialogCallBack callback;


	public void setCallback(CustomDialogCallBack callback) {
		this.callback = callback;
	}

	public interface CustomDialogCallBack {

		void clickOkButton();

		void clickCancelButton();

		void clickCheckBox(boolean isChecked);
	}

	public void setDismissTouchOutSide(boolean isCancelTouchOutSize) {
		this.cancelTouchOutSize = isCancelTouchOutSize;
	}
}
