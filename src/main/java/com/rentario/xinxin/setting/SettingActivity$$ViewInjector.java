/*
 * Wires six buttons of the settings screen to the target's single onClick method on inject. Each
 * button is looked up as a required view and gets its own DebouncingOnClickListener, which
 * forwards the clicked view so onClick can branch on its id. The same local view variable is
 * reused for each lookup, and the listeners keep only the target.
 */
package com.rentario.xinxin.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentario.xinxin.R;

public class SettingActivity$$ViewInjector<T extends com.rentario.xinxin.setting.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source, so the layout must contain
    // all six ids for injection to finish.
    view = finder.findRequiredView(source, R.id.btn_check_update, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_clear_cache, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logoff, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
    view = finder.findRequiredView(source, R.id.btn_black, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
          
        }
      });
  }

  /**
   * Nothing is cleared because no fields are bound here; only click listeners were set, and they
   * stay on the views.
   */
  @Override public void reset(T target) {
  }
}
