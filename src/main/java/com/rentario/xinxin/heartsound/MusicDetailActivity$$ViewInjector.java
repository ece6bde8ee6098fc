/*
 * Binds three views from a MusicDetailActivity layout to its edit_content, listview and btn_send
 * fields. inject looks each id up as a required view and casts it to the field's type, and reset
 * sets the same three fields back to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MusicDetailActivity$$ViewInjector<T extends MusicDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the quoted field description, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
  }

  @Override public void reset(T target) {
    target.edit_content = null;
    target.listview = null;
    target.btn_send = null;
  }
}
