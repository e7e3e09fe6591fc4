/*
 * Loads the notice page at the fixed address in notice into a JavaScript-enabled WebView under a
 * fixed heading, and the back button finishes the activity. The class name hides
 * android.webkit.WebView, so the view type has to be written fully qualified inside this file.
 */
package activity;

import Base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.taldevex.kg.R;

public class WebView extends BaseActivity implements View.OnClickListener {
    //公告列表
    private String notice = "http://www.shop.example/native/index/notice/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        findViewById(R.id.back_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_text)).setText("公告");
        android.webkit.WebView web_view = (android.webkit.WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(notice);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
