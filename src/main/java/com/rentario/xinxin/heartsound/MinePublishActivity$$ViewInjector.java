package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pritenix.view.pullrefreshview.PullToRefreshListView;

import com.rentario.xinxin.R;

@SuppressWarnings("unchecked")
public class MinePublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rentario.xinxin.heartsound.MinePublishActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230837' for field 'ptrLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ptrLv = (PullToRefreshListView) view;

    view = finder.findById(source, R.id.tv_list_null);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230838' for field 'tv_list_null' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_list_null = (TextView) view;
  }

  /**
   * Nulls the bound views so the activity no longer references them.
   */
  public static void reset(com.rentario.xinxin.heartsound.MinePublishActivity target) {
    target.ptrLv = null;
    target.tv_list_null = null;
  }
}
