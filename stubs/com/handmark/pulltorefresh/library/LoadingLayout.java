/*
 * Part of the stand-in for the Android-PullToRefresh library: the layout shown at an end of a
 * PullToRefreshBase while it is pulled or refreshing (a spinner, the state text and an optional
 * last-updated label).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout {

    private final boolean atStart;
    private final ProgressBar progress;
    private final TextView stateText;
    private final TextView labelText;

    LoadingLayout(Context context, boolean atStart) {
        super(context);
        this.atStart = atStart;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // A spinner shown only while refreshing; the library also shows an image that moves with
        // the pull.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        addView(progress);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        texts.setPadding(pad, 0, pad, 0);
        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(stateText);
        labelText = new TextView(context);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelText.setVisibility(View.GONE);
        texts.addView(labelText);
        addView(texts);

        pullToRefresh();
    }

    /**
     * Fixed text here; the library takes its labels from string resources.
     */
    void pullToRefresh() {
        progress.setVisibility(View.GONE);
        stateText.setText(atStart ? "下拉刷新" : "上拉加载更多");
    }

    void releaseToRefresh() {
        stateText.setText(atStart ? "松开刷新" : "松开加载");
    }

    void refreshing() {
        progress.setVisibility(View.VISIBLE);
        stateText.setText(atStart ? "正在刷新..." : "正在加载...");
    }

    void setLastUpdatedLabel(CharSequence label) {
        labelText.setText(TextUtils.isEmpty(label) ? null : "最后更新：" + label);
        labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }
}
