/*
 * Looks up the required signature EditText in SetSignActivity's layout, casts it and stores it in
 * the activity's edit_personalInfo field. reset sets that field back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class SetSignActivity$$ViewInjector<T extends com.rentario.xinxin.mine.SetSignActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_personalInfo, "field 'edit_personalInfo'");
    target.edit_personalInfo = finder.castView(view, R.id.edit_personalInfo, "field 'edit_personalInfo'");
  }

  @Override public void reset(T target) {
    target.edit_personalInfo = null;
  }
}
