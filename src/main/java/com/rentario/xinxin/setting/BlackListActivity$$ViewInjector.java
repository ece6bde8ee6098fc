/*
 * Binds BlackListActivity's views through ButterKnife. inject finds the empty-list text and the
 * pull-to-refresh list by id and stores them in the activity's fields, failing if either is
 * missing. reset sets both fields back to null.
 */
package com.rentario.xinxin.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class BlackListActivity$$ViewInjector<T extends com.rentario.xinxin.setting.BlackListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.listview, "field 'ptrLv'");
  }

  @Override public void reset(T target) {
    target.tv_list_null = null;
    target.ptrLv = null;
  }
}
