/*
 * Plugs into BaseBarActivity's two steps: setView sets the layout, then loadData fills the title
 * bar from the intent, sets up the WebView and loads the page. The back key steps through the
 * page's own history before it closes the screen.
 */
package com.zalvotra.edu.teacher.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;

/** Shows the H5 page of the extra "webUrl" under the title of the extra "webTitle". */
public class WebViewActivity extends BaseBarActivity {
    private WebView mWebView;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, getIntent().getStringExtra("webTitle"));
        mWebView = bindView(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webUrl");
        // Without a "webUrl" extra, nothing is loaded and the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before loadData has bound the view.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
