/*
 * Binds the publish screen's views to the activity. inject looks up each required view by id,
 * casts it to the field's type and assigns it. It also gives the location field a debounced click
 * listener that forwards to onOptionClick. reset nulls the same four fields so the activity stops
 * referencing the views.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentario.xinxin.R;

public class PublishBasicActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.PublishBasicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is missing; the container
    // field is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.layout, "field 'viewContainner'");
    target.viewContainner = view;
    view = finder.findRequiredView(source, R.id.edit_description, "field 'edit_description'");
    target.edit_description = finder.castView(view, R.id.edit_description, "field 'edit_description'");
    view = finder.findRequiredView(source, R.id.table_pics, "field 'table_pics'");
    target.table_pics = finder.castView(view, R.id.table_pics, "field 'table_pics'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'edit_location' and method 'onOptionClick'");
    target.edit_location = finder.castView(view, R.id.tv_location, "field 'edit_location'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onOptionClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.viewContainner = null;
    target.edit_description = null;
    target.table_pics = null;
    target.edit_location = null;
  }
}
