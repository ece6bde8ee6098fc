/*
 * Binds the search screen's views onto a MovieSearchActivity: inject looks up each required view
 * by id in the source, casts it where the field has a narrower type, and stores it in the target's
 * field; reset sets the same three fields back to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MovieSearchActivity$$ViewInjector<T extends MovieSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tip view is stored uncast because its field is a plain View.
    view = finder.findRequiredView(source, R.id.iv_publish_tip, "field 'iv_publish_tip'");
    target.iv_publish_tip = view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'searchView'");
    target.searchView = (EditText) finder.castView(view, R.id.edit_content, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
  }

  @Override public void reset(T target) {
    target.iv_publish_tip = null;
    target.searchView = null;
    target.ptrLv = null;
  }
}
