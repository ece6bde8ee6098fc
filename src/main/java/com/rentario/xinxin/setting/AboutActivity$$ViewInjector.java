/*
 * Binds AboutActivity's views through ButterKnife. inject stores the version text view in the
 * activity's field, then wires the intro button and the user-agreement text to the activity's one
 * onClick, each through a debouncing listener. reset clears only the field reference.
 */
package com.rentario.xinxin.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentario.xinxin.R;

public class AboutActivity$$ViewInjector<T extends com.rentario.xinxin.setting.AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted text names the field
    // or method that needed it.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.btn_intro, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_agent, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_version = null;
  }
}
