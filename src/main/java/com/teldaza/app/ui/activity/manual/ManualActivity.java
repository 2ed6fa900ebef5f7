package com.teldaza.app.ui.activity.manual;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldaza.app.R;
import com.teldaza.app.ui.base.BaseActivity;

/**
 * 配送手册 page: a WebView of the extra "url", titled by the extra "title".
 */
public class ManualActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // links open inside this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
