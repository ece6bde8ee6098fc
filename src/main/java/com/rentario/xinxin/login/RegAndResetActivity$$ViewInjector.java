/*
 * Wires the registration and reset screen's views to their activity. inject looks up nine views in
 * the source, stores seven of them in the activity's fields and gives each of the nine a click
 * listener that forwards to the activity's single OnClick method. inject must run before any of
 * those fields is read. reset later clears the stored fields again.
 */
package com.rentario.xinxin.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class RegAndResetActivity$$ViewInjector<T extends RegAndResetActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call passes a text naming the field and method it serves, and Butter
   * Knife reports that text if the id is absent from source. Every view found here, stored in a
   * field or not, gets a listener that calls target.OnClick.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_reg_password, "field 'edit_reg_password' and method 'OnClick'");
    target.edit_reg_password = finder.castView(view, R.id.edit_reg_password, "field 'edit_reg_password'");
    // The anonymous listener captures the final target, so later clicks reach the same activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_agent, "field 'tv_user_agent' and method 'OnClick'");
    target.tv_user_agent = finder.castView(view, R.id.tv_user_agent, "field 'tv_user_agent'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_user_agent, "field 'check_user_agent' and method 'OnClick'");
    target.check_user_agent = finder.castView(view, R.id.check_user_agent, "field 'check_user_agent'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_reg_auth, "field 'edit_reg_auth' and method 'OnClick'");
    target.edit_reg_auth = finder.castView(view, R.id.edit_reg_auth, "field 'edit_reg_auth'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_reg_phone, "field 'edit_reg_phone' and method 'OnClick'");
    target.edit_reg_phone = finder.castView(view, R.id.edit_reg_phone, "field 'edit_reg_phone'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'OnClick'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_get_captcha, "field 'btn_get_captcha' and method 'OnClick'");
    target.btn_get_captcha = finder.castView(view, R.id.btn_get_captcha, "field 'btn_get_captcha'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_next has no field on the activity, so only its click listener is attached and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'OnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_back is handled like btn_next: it gets a listener and no field.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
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
   * Nulls the seven stored view fields so the activity drops its references. The click listeners
   * set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.edit_reg_password = null;
    target.tv_user_agent = null;
    target.check_user_agent = null;
    target.edit_reg_auth = null;
    target.edit_reg_phone = null;
    target.btn_register = null;
    target.btn_get_captcha = null;
  }
}
