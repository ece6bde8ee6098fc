package com.rentario.xinxin.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

/**
 * Binds the seven fields of RegAndResetActivity to their views and routes clicks of all nine views
 * to its OnClick method.
 */
public class RegAndResetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rentario.xinxin.login.RegAndResetActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.edit_reg_password);
    // Every view here is required. A layout without one of these ids throws when inject runs,
    // before any field is used.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231227' for field 'edit_reg_password' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_reg_password = (EditText) view;
    // Even the text fields get click listeners. Taps on the phone and code fields reach OnClick
    // but match no case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.tv_user_agent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230743' for field 'tv_user_agent' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_user_agent = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.check_user_agent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230742' for field 'check_user_agent' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.check_user_agent = (CheckedTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.edit_reg_auth);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231226' for field 'edit_reg_auth' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_reg_auth = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.edit_reg_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231224' for field 'edit_reg_phone' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edit_reg_phone = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.btn_register);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231229' for field 'btn_register' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_register = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findById(source, R.id.btn_get_captcha);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231225' for field 'btn_get_captcha' and method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_get_captcha = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_next is bound for its click only, and no field of the target is set from it.
    view = finder.findById(source, R.id.btn_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231096' for method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_back is wired the same way, giving clicks only.
    view = finder.findById(source, R.id.btn_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231232' for method 'OnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the seven injected fields are cleared. Click listeners stay on the views and still hold
   * the target.
   */
  public static void reset(com.rentario.xinxin.login.RegAndResetActivity target) {
    target.edit_reg_password = null;
    target.tv_user_agent = null;
    target.check_user_agent = null;
    target.edit_reg_auth = null;
    target.edit_reg_phone = null;
    target.btn_register = null;
    target.btn_get_captcha = null;
  }
}
