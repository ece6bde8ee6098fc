/*
 * Binds four views from the AccountSetting layout into the activity's fields and sends clicks on
 * the two buttons to its OnClick method. inject runs only after the content view has been set, so
 * each lookup can find its view in the source. reset clears the same four fields.
 */
package com.rentario.xinxin.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentario.xinxin.R;

public class AccountSetting$$ViewInjector<T extends com.rentario.xinxin.setting.AccountSetting> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails at bind time if the layout has no such id, rather than leaving
        // the field null. The listener is attached to the same view, so the field and the click
        // handler always refer to one widget.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'OnClick'");
        target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
        // The debouncing listener drops clicks that arrive in quick succession, which keeps a
        // double tap from sending two requests.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.edit_reg_auth, "field 'edit_reg_auth'");
        target.edit_reg_auth = finder.castView(view, R.id.edit_reg_auth, "field 'edit_reg_auth'");
        view = finder.findRequiredView(source, R.id.btn_get_captcha, "field 'btn_get_captcha' and method 'OnClick'");
        target.btn_get_captcha = finder.castView(view, R.id.btn_get_captcha, "field 'btn_get_captcha'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.edit_reg_phone, "field 'edit_reg_phone'");
        target.edit_reg_phone = finder.castView(view, R.id.edit_reg_phone, "field 'edit_reg_phone'");
    }

    /**
     * Drops the references to the views so they are not held after unbinding.
     */
    @Override public void reset(T target) {
        target.btn_register = null;
        target.edit_reg_auth = null;
        target.btn_get_captcha = null;
        target.edit_reg_phone = null;
    }
}
