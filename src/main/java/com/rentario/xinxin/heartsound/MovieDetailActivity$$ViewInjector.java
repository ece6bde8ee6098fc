/*
 * Binds the three injected views of MovieDetailActivity to the layout ids edit_content, btn_send
 * and listview, casting each to its field type. reset clears the same three fields. Both inject
 * and reset work only on a target whose class has those package-visible fields.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MovieDetailActivity$$ViewInjector<T extends MovieDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: a required lookup by id, then a checked cast; the string names the
   * field in any error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = (EditText) finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds those views.
   */
  @Override public void reset(T target) {
    target.edit_content = null;
    target.btn_send = null;
    target.listview = null;
  }
}
