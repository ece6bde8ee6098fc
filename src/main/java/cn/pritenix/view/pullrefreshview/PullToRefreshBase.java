package cn.pritenix.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh around a list: a pull down refreshes, a pull up or (when scroll loading is on)
 * scrolling to the last row loads more, each only while enabled. The pull gestures are those of
 * the handmark widget this builds on; the refresh flags pick its mode. Subclasses load on scroll.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends PullToRefreshAdapterViewBase<T> {

	public interface OnRefreshListener<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private OnRefreshListener<T> refreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateMode();
		setOnRefreshListener(new OnRefreshListener2<T>() {
			@Override
			public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<T> refreshView) {
				if (refreshListener != null) {
					refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
				}
			}

			@Override
			public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<T> refreshView) {
				loadMore();
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
		updateMode();
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
		updateMode();
	}

	/** Ends a refresh started by a pull down. */
	public void onPullDownRefreshComplete() {
		if (isHeaderShown()) {
			onRefreshComplete();
		}
	}

	/** Ends a load started by a pull up or by scrolling to the end. */
	public void onPullUpRefreshComplete() {
		if (!isHeaderShown()) {
			onRefreshComplete();
		}
		onScrollLoadComplete();
	}

	/** Tells the listener to load more. */
	protected final void loadMore() {
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	/** Called when a load ends; a subclass loading on scroll resets its footer here. */
	protected abstract void onScrollLoadComplete();

	private void updateMode() {
		if (pullRefreshEnabled && pullLoadEnabled) {
			setMode(Mode.BOTH);
		} else if (pullRefreshEnabled) {
			setMode(Mode.PULL_FROM_START);
		} else if (pullLoadEnabled) {
			setMode(Mode.PULL_FROM_END);
		} else {
			setMode(Mode.DISABLED);
		}
	}

}
