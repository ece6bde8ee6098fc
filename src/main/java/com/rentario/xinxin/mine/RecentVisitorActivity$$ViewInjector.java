/*
 * Assigns RecentVisitorActivity's two @InjectView fields from a view tree: inject finds each id
 * through the finder, which fails with the quoted field name when a view is missing, then casts it
 * to the field's type; reset sets both fields back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class RecentVisitorActivity$$ViewInjector<T extends RecentVisitorActivity> implements ButterKnife.Injector<T>  {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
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
