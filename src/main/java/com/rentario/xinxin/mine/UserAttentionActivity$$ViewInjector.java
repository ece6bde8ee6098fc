package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

public class UserAttentionActivity$$ViewInjector
{

  /**
   * Binds both required views from source to the activity's fields. Throws IllegalStateException
   * if either id is missing from the inflated layout, so the layout must be set first.
   */
  public static void inject(final ButterKnife.Finder finder, final com.rentario.xinxin.mine.UserAttentionActivity target, Object source)
  {
    View view;
    view = finder.findById(source, com.rentario.xinxin.R.id.tv_list_null);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '" + com.rentario.xinxin.R.id.tv_list_null + "' for field 'tv_list_null' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_list_null = (android.widget.TextView) view;
    view = finder.findById(source, com.rentario.xinxin.R.id.listview);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '" + com.rentario.xinxin.R.id.listview + "' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (android.widget.ListView) view;
  }

  /**
   * Clears both view fields.
   */
  public static void reset(com.rentario.xinxin.mine.UserAttentionActivity target)
  {
    target.tv_list_null = null;
    target.listview = null;
  }
}
