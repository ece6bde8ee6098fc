/*
 * Binds the three views of HistoryCardActivity by id into its fields and clears them again. inject
 * looks each view up as required and casts the empty-list text and the pull-to-refresh list to
 * their field types, while iv_flag stays a plain View. reset sets all three fields back to null.
 */
package com.rentario.xinxin.pickup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class HistoryCardActivity$$ViewInjector<T extends HistoryCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = (TextView) finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
    view = (View) finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
  }

  @Override public void reset(T target) {
    target.tv_list_null = null;
    target.iv_flag = null;
    target.ptrLv = null;
  }
}
