/*
 * Binds three views of WishTrackActivity's layout to its fields by id, and clears them again.
 * inject looks up each view as required, names the field if the view is absent, and casts it to
 * the field's type. reset nulls the same three fields.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class WishTrackActivity$$ViewInjector<T extends WishTrackActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_stop, "field 'btn_stop'");
		target.btn_stop = (ImageView) finder.castView(view, R.id.btn_stop, "field 'btn_stop'");
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
		target.title_bar = (ImageView) finder.castView(view, R.id.title_bar, "field 'title_bar'");
		// The list id is bound to the field ptrLv, so lookup errors name ptrLv rather than the id.
		view = (View) finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
		target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
	}

	@Override
	public void reset(T target) {
		target.btn_stop = null;
		target.title_bar = null;
		target.ptrLv = null;
	}
}
