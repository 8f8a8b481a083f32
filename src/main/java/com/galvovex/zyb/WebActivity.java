/*
 * Screen that titles itself from the intent's "name" extra and loads the "url" extra in a WebView
 * with JavaScript on.
 */
package com.galvovex.zyb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a page: extras "url" (the address) and "name" (the title).
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_web);
        initTitleLayout(getIntent().getStringExtra("name"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
