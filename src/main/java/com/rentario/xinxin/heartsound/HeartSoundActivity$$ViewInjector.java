/*
 * Binds ten views of a HeartSoundActivity to its fields by looking each id up through the given
 * finder and casting it to the field's declared type, and routes clicks on the three tab labels to
 * the activity's onClick. inject must run after the layout holding these ids is in place; reset
 * later clears the same ten fields.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentario.xinxin.R;

public class HeartSoundActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.HeartSoundActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup, so each click listener has to be attached
    // before the next findRequiredView call replaces it. The description string names the field
    // and method so a missing view can be reported against them.
    view = finder.findRequiredView(source, R.id.tv_recormmend, "field 'tv_recormmend' and method 'onClick'");
    target.tv_recormmend = finder.castView(view, R.id.tv_recormmend, "field 'tv_recormmend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing wrapper suppresses rapid repeat clicks before they reach onClick, which
        // then branches on the clicked view's id.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recormmend_list_null, "field 'tv_recormmend_list_null'");
    target.tv_recormmend_list_null = finder.castView(view, R.id.tv_recormmend_list_null, "field 'tv_recormmend_list_null'");
    view = finder.findRequiredView(source, R.id.tv_attention_list_null, "field 'tv_attention_list_null'");
    target.tv_attention_list_null = finder.castView(view, R.id.tv_attention_list_null, "field 'tv_attention_list_null'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
    target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field recommend_list is filled from the id random_list; the names differ, so renaming
    // either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.random_list, "field 'recommend_list'");
    target.recommend_list = finder.castView(view, R.id.random_list, "field 'recommend_list'");
    view = finder.findRequiredView(source, R.id.attention_list, "field 'attention_list'");
    target.attention_list = finder.castView(view, R.id.attention_list, "field 'attention_list'");
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tv_nearby' and method 'onClick'");
    target.tv_nearby = finder.castView(view, R.id.tv_nearby, "field 'tv_nearby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabContent, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tabContent, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tv_nearby_list_null, "field 'tv_nearby_list_null'");
    target.tv_nearby_list_null = finder.castView(view, R.id.tv_nearby_list_null, "field 'tv_nearby_list_null'");
    view = finder.findRequiredView(source, R.id.nearby_list, "field 'nearby_list'");
    target.nearby_list = finder.castView(view, R.id.nearby_list, "field 'nearby_list'");
  }

  /**
   * Nulls every field set by inject so the activity stops referencing the views; the click
   * listeners already set on the views are not removed here.
   */
  @Override public void reset(T target) {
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
