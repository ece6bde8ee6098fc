/*
 * Binds the login and register buttons of WelcomeActivity to its single loginAndRegist method,
 * which tells them apart by the id of the view it receives. findRequiredView makes inject fail if
 * either button is missing from the layout. reset leaves the target untouched because no view is
 * stored in a field.
 */
package com.rentario.xinxin.main;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_to_login, "method 'loginAndRegist'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginAndRegist(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_to_reg, "method 'loginAndRegist'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginAndRegist(p0);
        }
      });
    
  }

  @Override public void reset(T target) {
  }
}
