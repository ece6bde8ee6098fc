/*
 * Assigns SetNickNameActivity's edit_nick field by finding and casting the edit_nick view through
 * the finder, which fails with the quoted field name if the view is missing; reset sets the field
 * back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class SetNickNameActivity$$ViewInjector<T extends SetNickNameActivity> implements ButterKnife.Injector<T>  {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_nick, "field 'edit_nick'");
    target.edit_nick = finder.castView(view, R.id.edit_nick, "field 'edit_nick'");
  }

  @Override public void reset(T target) {
    target.edit_nick = null;
  }
}
