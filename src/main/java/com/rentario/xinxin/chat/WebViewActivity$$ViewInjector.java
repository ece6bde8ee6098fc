/*
 * Binds the view with id webview from the source into the target's mWebView field; ButterKnife
 * fails if that view is absent. Reset clears the field back to null.
 */
package com.rentario.xinxin.chat;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
