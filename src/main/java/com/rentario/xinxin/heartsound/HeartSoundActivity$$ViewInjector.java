package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pritenix.view.TabContent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

/**
 * Binds each injected field by id. Every view is required, and a missing one throws
 * IllegalStateException naming the field. The three tab labels also get a click listener here.
 */
public class HeartSoundActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HeartSoundActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_recormmend);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230832' for field 'tv_recormmend' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_recormmend = (CheckedTextView) view;
    // Forwards the click to target.onClick, which is how the @OnClick ids reach its switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findById(source, R.id.tv_recormmend_list_null);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230840' for field 'tv_recormmend_list_null' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_recormmend_list_null = (TextView) view;
    view = finder.findById(source, R.id.tv_attention_list_null);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230841' for field 'tv_attention_list_null' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_attention_list_null = (TextView) view;
    view = finder.findById(source, R.id.tv_attention);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230833' for field 'tv_attention' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_attention = (CheckedTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field recommend_list is bound to the view with id random_list.
    view = finder.findById(source, R.id.random_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230783' for field 'recommend_list' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recommend_list = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.attention_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230788' for field 'attention_list' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.attention_list = (PullToRefreshListView) view;
    view = finder.findById(source, R.id.tv_nearby);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230831' for field 'tv_nearby' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_nearby = (CheckedTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findById(source, R.id.tabContent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231065' for field 'tabContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabContent = (TabContent) view;
    view = finder.findById(source, R.id.tv_nearby_list_null);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230839' for field 'tv_nearby_list_null' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_nearby_list_null = (TextView) view;
    view = finder.findById(source, R.id.nearby_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230787' for field 'nearby_list' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nearby_list = (PullToRefreshListView) view;
  }

  /**
   * Clears every bound field. Views must not be used after this until inject runs again.
   */
  public static void reset(HeartSoundActivity target) {
    target.tv_recormmend = null;
    target.tv_recormmend_list_null = null;
    target.tv_attention_list_null = null;
    target.tv_attention = null;
    target.recommend_list = null;
    target.attention_list = null;
    target.tv_nearby = null;
    target.tabContent = null;
    target.tv_nearby_list_null = null;
    target.nearby_list = null;
  }
}
