/*
 * Binds RegInfoActivity's layout views to its fields and routes their clicks. inject looks up each
 * id in source through the finder, stores five views in the target's fields and gives six views a
 * debouncing listener that forwards to target.onClick, which then branches on the view id; reset
 * later clears only the stored fields.
 */
package com.rentario.xinxin.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;

public class RegInfoActivity$$ViewInjector<T extends RegInfoActivity> implements ButterKnife.Injector<T>{

    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so every view listed here must exist in the bound layout; the description names both
        // uses of the view.
        view = (View) finder.findRequiredView(source, R.id.check_sex_boy, "field 'check_sex_boy' and method 'onClick'");
        // castView checks the found view against the field's declared type, so a change of this
        // widget's class in the layout fails here rather than at first use.
        target.check_sex_boy = (CheckedTextView) finder.castView(view, R.id.check_sex_boy, "field 'check_sex_boy'");
        // Each listener is ButterKnife's DebouncingOnClickListener, which ignores further clicks
        // on these views until the current click has been dispatched, and passes the clicked view
        // on so target.onClick can tell the views apart by id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = (SimpleDraweeView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = (View) finder.findRequiredView(source, R.id.edit_reg_nickname, "field 'edit_reg_nickname'");
        target.edit_reg_nickname = (EditText) finder.castView(view, R.id.edit_reg_nickname, "field 'edit_reg_nickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
        target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
        view = (View) finder.findRequiredView(source, R.id.check_sex_girl, "field 'check_sex_girl' and method 'onClick'");
        target.check_sex_girl = (CheckedTextView) finder.castView(view, R.id.check_sex_girl, "field 'check_sex_girl'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
        // btn_next, layout_head and tv_update_head get only a listener and no field, so the
        // activity cannot reach them through this injector.
        view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
        view = (View) finder.findRequiredView(source, R.id.layout_head, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
        view = (View) finder.findRequiredView(source, R.id.tv_update_head, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            }
            );
    }

    /**
     * Only the five fields are nulled; the listeners set in inject stay on their views.
     */
    @Override public void reset(T target) {
        target.check_sex_boy = null;
        target.iv_head = null;
        target.edit_reg_nickname = null;
        target.tv_birthday = null;
        target.check_sex_girl = null;
    }
  }
