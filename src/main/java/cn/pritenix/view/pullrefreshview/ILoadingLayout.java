/*
 * Contract for a pull-to-refresh header or footer: it takes the pull progress, switches among the
 * listed states and reports its content size.
 */
package cn.pritenix.view.pullrefreshview;

public interface ILoadingLayout {
	
	public enum State {
		NONE,
		RESET,
		PULL_TO_REFRESH,
		RELEASE_TO_REFRESH,
		REFRESHING,
		@Deprecated
		LOADING,
		NO_MORE_DATA,
	}

	public void onPull(float scale);
	
	public void setState(State state);

	public State getState();

	public int getContentSize();

}
