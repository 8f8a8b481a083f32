package com.galvovex.MyHospital.main.health;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * One news item or notice: extras "name" (screen title), "title", "date" and "url" (the page shown below them).
 */
public class NewsWebActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_news_web);
        initTitleLayout(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
