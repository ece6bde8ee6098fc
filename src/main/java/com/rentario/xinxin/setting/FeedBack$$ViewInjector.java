/*
 * Binds the FeedBack screen's edit_content field to the view with that id on inject, failing if
 * the view is absent, and clears the reference again on reset.
 */
package com.rentario.xinxin.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class FeedBack$$ViewInjector<T extends com.rentario.xinxin.setting.FeedBack> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
  }

  @Override public void reset(T target) {
    target.edit_content = null;
  }
}
