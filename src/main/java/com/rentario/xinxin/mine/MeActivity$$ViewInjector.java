/*
 * Binds the list view with id listview into MeActivity.ptrLv through ButterKnife's finder, which
 * fails if the view is absent; reset clears the field again.
 */
package com.rentario.xinxin.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;

public class MeActivity$$ViewInjector<T extends MeActivity> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'ptrLv'");
        target.ptrLv = finder.castView(view, R.id.listview, "field 'ptrLv'");
    }

    @Override
    public void reset(T target)
    {
        target.ptrLv = null;
    }
}
