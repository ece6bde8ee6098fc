package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class PublishBasicActivity$$ViewInjector {
  /**
   * All four views are required. Any missing id throws IllegalStateException here, so the layout
   * must contain each of them.
   */
  public static void inject(ButterKnife.Finder finder, final PublishBasicActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layout + "' for field 'viewContainner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewContainner = view;
    view = finder.findById(source, R.id.edit_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edit_description + "' for field 'edit_description' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_description = (android.widget.EditText) view;
    view = finder.findById(source, R.id.table_pics);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.table_pics + "' for field 'table_pics' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.table_pics = (cn.pritenix.view.NoScrollGridView) view;
    view = finder.findById(source, R.id.tv_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_location + "' for field 'edit_location' and method 'onOptionClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_location = (android.widget.EditText) view;
    // Clicks on the location field are routed to onOptionClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onOptionClick(p0);
        }
      });
  }

  /**
   * Clears the injected view references. After this they are null until inject runs again.
   */
  public static void reset(PublishBasicActivity target) {
    target.viewContainner = null;
    target.edit_description = null;
    target.table_pics = null;
    target.edit_location = null;
  }
}
