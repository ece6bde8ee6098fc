/*
 * Binds ImageSearchActivity's gridView and searchView fields to R.id.gridview and
 * R.id.edit_content. findRequiredView fails if either view is absent, with the field name in the
 * message, and castView converts the view to the field's type.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.rentario.xinxin.R;

public class ImageSearchActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.ImageSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.edit_content, "field 'searchView'");
  }

  /**
   * Nulls both fields so the activity stops referring to its views.
   */
  @Override public void reset(T target) {
    target.gridView = null;
    target.searchView = null;
  }
}
