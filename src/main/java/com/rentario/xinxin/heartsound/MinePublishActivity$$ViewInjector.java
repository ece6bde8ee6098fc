/*
 * Looks up the list view and the empty-list text view by id in the given source and stores them in
 * MinePublishActivity's fields. findRequiredView is used for both ids, and reset sets both fields
 * back to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class MinePublishActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.MinePublishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.listview, "field 'ptrLv'");
    view = finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
    target.tv_list_null = finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
  }

  @Override public void reset(T target) {
    target.ptrLv = null;
    target.tv_list_null = null;
  }
}
