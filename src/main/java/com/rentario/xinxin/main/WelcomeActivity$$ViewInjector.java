package com.rentario.xinxin.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class WelcomeActivity$$ViewInjector {

  /**
   * Both buttons call loginAndRegist with the clicked view. A missing id in the layout throws
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.rentario.xinxin.main.WelcomeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_to_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231081' for method 'loginAndRegist' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginAndRegist(p0);
        }
      });
    view = finder.findById(source, R.id.btn_to_reg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231080' for method 'loginAndRegist' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginAndRegist(p0);
        }
      });
    
  }

  /**
   * No view fields are bound, so reset has nothing to clear.
   */
  public static void reset(com.rentario.xinxin.main.WelcomeActivity target) {
  }
}
