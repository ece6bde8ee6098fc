/*
 * Shows a web page in a WebView, taking the address and title from the launching intent's "url"
 * and "title" extras. Links open inside the view, but any address containing close_window ends the
 * activity instead. The base class's progress dialog is shown as each page starts and dismissed
 * when it finishes, unless the window is already marked closed. The back key and the header's left
 * button step back through the WebView history before leaving the screen.
 */
package com.rentario.xinxin.chat;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @InjectView(R.id.webview)
    WebView mWebView;
    private boolean isWindowClosed = false;

    String pageId = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, since the binding looks the view up in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void setListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains("close_window")){
                    mWebView.stopLoading();
                    // Set before finish so that later page start and finish callbacks leave the
                    // progress dialog alone.
                    isWindowClosed = true;
                    finish();
                }
                else{
                    view.loadUrl(url);
                }
                
                // Returning true on both paths keeps every link inside this WebView; other
                // addresses are loaded here explicitly.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(!isWindowClosed)
                    progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(!isWindowClosed)
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void initHeadTitle() {
        setHeadLeftText(R.string.str_empty);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void processLogic() {
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Null extras reach setTitle and loadUrl unchecked.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onHeadLeftButton(View v) {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onHeadLeftButton(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed only while the WebView has history; otherwise the base class handles
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null
                && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHeadRightButton(View v) {
        super.onHeadRightButton(v);
        // Marked closed so that no page callback arriving after finish touches the progress
        // dialog.
        isWindowClosed = true;
        finish();
    }
}
