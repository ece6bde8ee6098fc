/*
 * Binds the two views that UserAttentionedActivity declares for injection: inject finds each
 * required view by id in the source, casts it and stores it in the target's field, and reset sets
 * both fields back to null.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class UserAttentionedActivity$$ViewInjector<T extends com.rentario.xinxin.mine.UserAttentionedActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_list_null, "field 'tv_list_null'");
        target.tv_list_null = (TextView) finder.castView(view, R.id.tv_list_null, "field 'tv_list_null'");
        // The view with id listview is stored in the field ptrLv, and the message string names
        // that field if the lookup fails.
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
        target.ptrLv = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'ptrLv'");
    }

    @Override public void reset(T target) {
        target.tv_list_null = null;
        target.ptrLv = null;
    }
}
