/*
 * Shows web content in a JavaScript-enabled WebView, using one of two sources chosen by the
 * intent. An "html" extra is rendered directly under a fixed heading. Otherwise the "name" extra
 * becomes the heading and the "url" extra is loaded. The back button finishes the activity.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.taldevex.kg.R;

public class ProductWebView extends BaseActivity implements View.OnClickListener {
    //网页:extra url 与标题 name,或商品详情 html

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        findViewById(R.id.back_img).setOnClickListener(this);
        TextView top_text = (TextView) findViewById(R.id.top_text);
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this view instead of
        // being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        String html = getIntent().getStringExtra("html");
        // The html extra wins whenever it is present, even if a url extra is also supplied.
        if (html != null) {
            top_text.setText("商品详情");
            // With a null base URL, relative links and images in the html have no server address
            // to resolve against.
            web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            top_text.setText(getIntent().getStringExtra("name"));
            web_view.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
