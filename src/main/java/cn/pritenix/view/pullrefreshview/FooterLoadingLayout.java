package cn.pritenix.view.pullrefreshview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row at the end of a list that loads on scroll: "loading" with a spinner while the next page
 * is fetched, "no more" once the last page came. Hidden (zero height) while scroll loading is off.
 */
class FooterLoadingLayout extends FrameLayout implements ILoadingLayout {

	private final LinearLayout content;
	private final ProgressBar progress;
	private final TextView text;
	private State state = State.NONE;

	FooterLoadingLayout(Context context) {
		super(context);
		int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		content.addView(progress);
		text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setPadding(pad, 0, 0, 0);
		content.addView(text);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(State.RESET);
	}

	void setShown(boolean shown) {
		content.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPull(float scale) {
		// The footer is not pulled; it only follows the load.
	}

	@Override
	public void setState(State state) {
		this.state = state;
		progress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
		if (state == State.REFRESHING) {
			text.setText("正在加载...");
		} else if (state == State.NO_MORE_DATA) {
			text.setText("没有更多数据了");
		} else {
			text.setText("上拉加载更多");
		}
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public int getContentSize() {
		return content.getHeight();
	}
}
