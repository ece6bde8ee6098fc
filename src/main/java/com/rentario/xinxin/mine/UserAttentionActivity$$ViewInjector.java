/*
 * Binds UserAttentionActivity's two views for ButterKnife. inject looks up each view by id in
 * source, fails with an error naming the field if the view is absent, and casts it into the target
 * field. reset sets both fields back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

public class UserAttentionActivity$$ViewInjector<T extends com.rentario.xinxin.mine.UserAttentionActivity> implements ButterKnife.Injector<T>
{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, com.rentario.xinxin.R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = finder.castView(view, com.rentario.xinxin.R.id.tv_list_null, "field 'tv_list_null'");
    view = finder.findRequiredView(source, com.rentario.xinxin.R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, com.rentario.xinxin.R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target)
  {
    target.tv_list_null = null;
    target.listview = null;
  }
}
