/*
 * Binds the activity's pull-to-refresh list and its empty-list label to their fields. inject finds
 * each view by resource id through the Butter Knife finder, casts it to the field's type and
 * stores it on the target, and reset sets both fields back to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

// Generated code from Butter Knife. Do not modify!
public class MovieRelateWishActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.MovieRelateWishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
    view = finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = (TextView) finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
  }

  @Override public void reset(T target) {
    target.ptrLv = null;
    target.tv_list_null = null;
  }
}
