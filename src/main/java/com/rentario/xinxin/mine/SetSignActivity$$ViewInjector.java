package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class SetSignActivity$$ViewInjector {

  /**
   * Binds edit_personalInfo and throws if the layout lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.rentario.xinxin.mine.SetSignActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.edit_personalInfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230974' for field 'edit_personalInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_personalInfo = (EditText) view;
  }

  /**
   * Clears the field so the view is no longer referenced.
   */
  public static void reset(com.rentario.xinxin.mine.SetSignActivity target) {
    target.edit_personalInfo = null;
  }
}
