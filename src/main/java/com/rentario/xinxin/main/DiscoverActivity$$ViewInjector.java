package com.rentario.xinxin.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class DiscoverActivity$$ViewInjector {

  /**
   * Both ids route to target.onClick, which switches on the view id. Either view missing from the
   * layout throws, so this must run after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final com.rentario.xinxin.main.DiscoverActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_offical_chat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230746' for method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findById(source, R.id.tv_heart_sound);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230745' for method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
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
   * Nothing is stored in fields, so there is nothing to clear here.
   */
  public static void reset(com.rentario.xinxin.main.DiscoverActivity target) {
  }
}
