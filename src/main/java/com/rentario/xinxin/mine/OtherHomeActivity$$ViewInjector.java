/*
 * Binds the activity's pull-to-refresh list: inject looks up the required view with id listview,
 * casts it and stores it in ptrLv, and reset sets that field back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class OtherHomeActivity$$ViewInjector<T extends OtherHomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.listview, "field 'ptrLv'");
  }

  @Override public void reset(T target) {
    target.ptrLv = null;
  }
}
