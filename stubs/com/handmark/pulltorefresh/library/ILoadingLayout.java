/*
 * Stand-in for the Android-PullToRefresh library's ILoadingLayout: what callers may change on the
 * loading layouts (PullToRefreshBase.getLoadingLayoutProxy() applies it to both ends).
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Shows the label under the state text, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);
}
