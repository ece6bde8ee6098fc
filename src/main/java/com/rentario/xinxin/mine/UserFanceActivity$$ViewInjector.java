/*
 * Binds the activity's two view fields for ButterKnife: inject looks up each view by id in the
 * source and casts it into the target field, and reset sets both fields back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class UserFanceActivity$$ViewInjector<T extends UserFanceActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, quoting the given field description, if the id is absent from
        // the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
        target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
        view = (View) finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
        target.tv_list_null = (TextView) finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
    }

    @Override
    public void reset(T target) {

        target.ptrLv = null;
        target.tv_list_null = null;
    }
}
