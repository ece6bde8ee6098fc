/*
 * Shows a centred dialog with a horizontal progress bar, an optional title and an optional cancel
 * button. The maximum, the title and the button text are read in onCreate, while updateProgress
 * moves the bar afterwards. Pressing cancel closes the dialog and then notifies the callback.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

public class HorizontalProgressDialog extends Dialog implements
		android.view.View.OnClickListener {

	Context context;
	private String title;
	private String cancletext;
	private TextView tv_title;
	private Button btn_cancle;
	private android.widget.ProgressBar progressBar;
	/**
	 * Zero, the default, leaves the bar's maximum as the layout defines it; set it through
	 * setProgressMax before the dialog is created.
	 */
	int progressBarMax;


	public HorizontalProgressDialog(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_progress_dialog, null);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
		if (progressBarMax != 0)
			progressBar.setMax(progressBarMax);
		btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
		LayoutParams layoutParams = new LayoutParams(UIUtils.dip2px(context
				, 262.5f), LayoutParams.MATCH_PARENT);
		setContentView(contentView, layoutParams);

		if (!TextUtils.isEmpty(title)) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}

		if (!TextUtils.isEmpty(cancletext)) {
			btn_cancle.setVisibility(View.VISIBLE);
			btn_cancle.setText(cancletext);
		}
		// The listener is attached even when the button stays hidden.
		btn_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button is wired to this listener, so every click here means cancel.
		dismiss();
		if (callback != null)
			callback.onCancelButtonClick();
	}


	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancletext(String cancletext) {
		this.cancletext = cancletext;
	}

	private ProgressDialogCallBack callback;


	public void setCallback(ProgressDialogCallBack callback) {
		this.callback = callback;
	}

	public interface ProgressDialogCallBack {

		void onCancelButtonClick();
	}

	public void updateProgress(int progress) {
		// Calls made before onCreate find no bar and are dropped; e.g. with a maximum of 200, a
		// progress of 50 fills a quarter of the bar.
		if (progressBar != null)
			progressBar.setProgress(progress);
	}

	public void setProgressMax(int max) {
		progressBarMax = max;
	}
}
