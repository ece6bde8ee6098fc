/*
 * Wires both clickable text views of DiscoverActivity to its onClick method. inject looks each
 * view up by id through the finder, which requires it to exist, and installs a listener that
 * passes the clicked view on, so onClick can tell the two apart by id.
 */
package com.rentario.xinxin.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class DiscoverActivity$$ViewInjector<T extends DiscoverActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_offical_chat, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_heart_sound, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    
  }

  /**
   * Nothing to clear here because inject stores no view in any field of the target.
   */
  @Override public void reset(T target) {
  }
}
