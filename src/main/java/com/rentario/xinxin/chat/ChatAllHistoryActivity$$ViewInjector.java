/*
 * Fills the activity's inbox list and empty-list label fields from its layout by view id, and sets
 * both fields back to null in reset.
 */
package com.rentario.xinxin.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class ChatAllHistoryActivity$$ViewInjector<T extends ChatAllHistoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required and then cast to its field type; the quoted text names the
   * field in any error report.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inbox_list_null, "field 'tv_inbox_list_null'");
    target.tv_inbox_list_null = finder.castView(view, R.id.tv_inbox_list_null, "field 'tv_inbox_list_null'");
    view = finder.findRequiredView(source, R.id.inbox_list, "field 'inbox_list'");
    target.inbox_list = finder.castView(view, R.id.inbox_list, "field 'inbox_list'");
  }

  @Override public void reset(T target) {
    target.tv_inbox_list_null = null;
    target.inbox_list = null;
  }
}
