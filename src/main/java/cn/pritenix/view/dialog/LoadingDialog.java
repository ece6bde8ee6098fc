package cn.pritenix.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The small "加载中..." box shown while a request is out. The back key closes it, a touch outside
 * does not. show, like dismiss, may be called from any thread: it runs on the main thread.
 */
public class LoadingDialog extends Dialog {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = Math.round(16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		content.setBackgroundDrawable(background);

		content.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(pad / 2, 0, 0, 0);
		content.addView(text);

		setContentView(content);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showNow();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					showNow();
				}
			});
		}
	}

	/** A finished screen can no longer show a window. */
	private void showNow() {
		Context context = getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			super.show();
		}
	}
}
