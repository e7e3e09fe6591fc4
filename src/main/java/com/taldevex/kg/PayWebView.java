/*
 * Hosts a payment page and watches its navigation. When a page whose address starts with the
 * "return_url" extra is about to be followed or starts loading, payReturn sets result code 200 and
 * closes the activity. The back button closes without a result, so the caller sees the default
 * cancel code.
 */
package com.taldevex.kg;

import Base.BaseActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PayWebView extends BaseActivity implements View.OnClickListener {
    //支付页面:转到 return_url 即支付完成,返回结果 200
    private String return_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        findViewById(R.id.back_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_text)).setText("支付");
        return_url = getIntent().getStringExtra("return_url");
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return payReturn(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Checking here as well catches the first load and redirects that never reach
                // shouldOverrideUrlLoading. The boolean from payReturn is ignored in this method.
                payReturn(url);
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    private boolean payReturn(String url) {
        // An empty or missing return_url never matches, so then only the back button ends the
        // page.
        if (TextUtils.isEmpty(return_url) || url == null || !url.startsWith(return_url)) {
            return false;
        }
        setResult(200);
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
