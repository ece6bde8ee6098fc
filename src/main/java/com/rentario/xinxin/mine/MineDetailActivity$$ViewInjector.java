/*
 * Binds the views of the activity's layout to its fields and sends clicks on two layout rows to
 * its onClick method. inject looks up each id with findRequiredView, casts the view to the field's
 * type and assigns it. The quoted string names the member being bound. reset sets only the six
 * view fields back to null and leaves the click listeners on the views.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pritenix.view.NoScrollGridView;

import com.rentario.xinxin.R;

public class MineDetailActivity$$ViewInjector<T extends com.rentario.xinxin.mine.MineDetailActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table_pics, "field 'table_pics'");
    target.table_pics = finder.castView(view, R.id.table_pics, "field 'table_pics'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
    target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    // Both rows get a DebouncingOnClickListener that forwards to the same target.onClick. The
    // activity's onClick then tells the rows apart by view id and applies its own 500 ms guard.
    view = finder.findRequiredView(source, R.id.layout_nick, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_area, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.table_pics = null;
    target.tv_sex = null;
    target.tv_nick = null;
    target.tv_constellation = null;
    target.tv_location = null;
    target.tv_birthday = null;
  }
}
