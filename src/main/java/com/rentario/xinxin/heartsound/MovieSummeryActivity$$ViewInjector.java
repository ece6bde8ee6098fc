/*
 * Binds the summary screen's description TextView by id into the target's tv_desc field in inject,
 * and clears that field to null in reset.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class MovieSummeryActivity$$ViewInjector<T extends MovieSummeryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_desc'");
    target.tv_desc = (TextView) finder.castView(view, R.id.tv_description, "field 'tv_desc'");
  }

  @Override public void reset(T target) {
    target.tv_desc = null;
  }
}
