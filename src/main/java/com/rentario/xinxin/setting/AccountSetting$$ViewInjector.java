package com.rentario.xinxin.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class AccountSetting$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AccountSetting target, Object source) {
        View view;
        view = finder.findById(source, R.id.btn_register);
        // Every view here is required; a missing id fails at inject time with
        // IllegalStateException instead of leaving a null field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231229' for field 'btn_register' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btn_register = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(
            View p0)
        {
            target.OnClick(p0);
        }
        }
        );
        view = finder.findById(source, R.id.edit_reg_auth);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231226' for field 'edit_reg_auth' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edit_reg_auth = (EditText) view;
        view = finder.findById(source, R.id.btn_get_captcha);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231225' for field 'btn_get_captcha' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btn_get_captcha = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(
            View p0)
        {
            target.OnClick(p0);
        }
        }
        );
        view = finder.findById(source, R.id.edit_reg_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231224' for field 'edit_reg_phone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edit_reg_phone = (EditText) view;
    }

    /**
     * Clears the bound fields so the activity no longer holds its views.
     */
    public static void reset(AccountSetting target) {
        target.btn_register = null;
        target.edit_reg_auth = null;
        target.btn_get_captcha = null;
        target.edit_reg_phone = null;
    }
}
