package cn.pritenix.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView whose rows are the caller's rows from position 0. With scroll loading
 * on, a scroll that comes to rest on the last row loads more while there is more data; the footer
 * row shows the load and the end of the data.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private FooterLoadingLayout footer;
	private boolean scrollLoadEnabled = false;
	private boolean hasMoreData = true;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new FooterLoadingLayout(context);
		footer.setShown(false);
		getRefreshableView().addFooterView(footer, null, false);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
		footer.setShown(enabled);
	}

	/** False once the last page came: scrolling to the end then loads nothing. */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		if (footer.getState() != ILoadingLayout.State.REFRESHING) {
			footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
		}
	}

	@Override
	protected void onLastItemVisible() {
		if (scrollLoadEnabled && hasMoreData && footer.getState() != ILoadingLayout.State.REFRESHING) {
			footer.setState(ILoadingLayout.State.REFRESHING);
			loadMore();
		}
	}

	@Override
	protected void onScrollLoadComplete() {
		if (footer.getState() == ILoadingLayout.State.REFRESHING) {
			footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
		}
	}
}
