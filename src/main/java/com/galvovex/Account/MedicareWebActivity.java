package com.galvovex.Account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

/**
 * The medicare service's web pages (bind a card, real-name check, card password, medicare pay):
 * extras medicareCardUrl and medicareCardTitle.
 */
public class MedicareWebActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_web);
        initTitleLayout(getIntent().getStringExtra(Common.MEDICARE_CARD_TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(Common.MEDICARE_CARD_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
