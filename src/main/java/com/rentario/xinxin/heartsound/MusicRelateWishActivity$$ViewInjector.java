/*
 * Binds the activity's two view fields: inject looks up the empty-list text view and the
 * pull-to-refresh list by id in the source, failing if either is absent, and casts them into the
 * target; reset sets both fields back to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MusicRelateWishActivity$$ViewInjector<T extends MusicRelateWishActivity> implements ButterKnife.Injector<T> {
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
