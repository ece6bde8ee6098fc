/*
 * Binds the city picker's list, search box, dialog TextView and SideBar into CitySelectActivity's
 * fields by id when ButterKnife.inject runs. Each findRequiredView call fails with the quoted
 * field description if the layout lacks that id, and castView converts the view to the field's
 * type. reset sets all four fields back to null so the views are no longer referenced.
 */
package com.rentario.xinxin.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pritenix.view.SideBar;

import com.rentario.xinxin.R;

public class CitySelectActivity$$ViewInjector<T extends com.rentario.xinxin.mine.CitySelectActivity>
        implements
            ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        // The edit_search id feeds the filter_edit field; the description string names the field,
        // not the id.
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'filter_edit'");
        target.filter_edit = (EditText) finder.castView(view, R.id.edit_search,
                "field 'filter_edit'");
        view = (View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
        view = (View) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sidebar'");
    }

    @Override
    public void reset(T target) {
        target.listview = null;
        target.filter_edit = null;
        target.dialog = null;
        target.sidebar = null;
    }
}
