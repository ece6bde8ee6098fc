/*
 * Binds PublishPicActivity's view fields and button clicks to the views in its layout. Each id is
 * looked up through ButterKnife's Finder, which fails if the view is missing. The text box and
 * picture grid are cast to their field types. Both buttons route clicks through
 * DebouncingOnClickListener to the activity's onClick. reset nulls the same five fields so the
 * activity stops holding the views.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pritenix.view.NoScrollGridView;

import com.rentario.xinxin.R;

public class PublishPicActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.PublishPicActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'viewContainner'");
    target.viewContainner = view;

    view = finder.findRequiredView(source, R.id.layout_movie, "field 'layout_movie'");
    target.layout_movie = view;

    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");

    view = finder.findRequiredView(source, R.id.table_pics, "field 'table_pics'");
    target.table_pics = finder.castView(view, R.id.table_pics, "field 'table_pics'");

    view = finder.findRequiredView(source, R.id.layout_music, "field 'layout_music'");
    target.layout_music = view;

    // Cancel and submit share one onClick; the activity tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the button views.
   */
  @Override public void reset(T target) {
    target.viewContainner = null;
    target.layout_movie = null;
    target.edit_content = null;
    target.table_pics = null;
    target.layout_music = null;
  }
}
