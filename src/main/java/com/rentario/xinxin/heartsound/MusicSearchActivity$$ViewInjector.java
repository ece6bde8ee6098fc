/*
 * Binds the activity's list view and search field: inject finds each required view by its id,
 * casts it and stores it in the matching field of the target, and reset sets both fields back to
 * null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MusicSearchActivity$$ViewInjector<T extends MusicSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.listview, "field 'ptrLv'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.edit_content, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.ptrLv = null;
    target.searchView = null;
  }
}
