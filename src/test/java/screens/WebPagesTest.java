/*
 * Checks the screens built on a WebView: help from settings, goods details, the notice page and
 * the payment page, plus the full-size image opened from a share photo. Each test builds the
 * starting activity with Robolectric, clicks a view, builds the activity it started through next()
 * and reads what the shadow WebView last loaded, along with the title in top_text. The payment
 * test calls the page's WebViewClient directly to see which URLs end the screen.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.ImageViewActivity;
import activity.ProductWebView;
import activity.SetActivity;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import bean.TheSun;
import com.alibaba.fastjson.JSON;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.PayWebView;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import shopserver.Store;
import support.AppTest;

public class WebPagesTest extends AppTest {
    /**
     * Every screen here keeps its web view under web_view, so one lookup serves them all.
     */
    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.web_view);
    }

    private static String title(Activity screen) {
        return text(screen, R.id.top_text);
    }

    /**
     * An explicit intent for the screen class, used to build screens and to carry their extras.
     */
    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void helpOpensHelpPage() {
        Activity set = Robolectric.buildActivity(SetActivity.class, start(SetActivity.class)).setup().get();
        set.findViewById(R.id.problem).performClick();
        ShadowLooper.idleMainLooper();
        String help = "http://www.store.example/native/employ/help";
        // peek leaves the intent queued, so next() below can still build the page from it.
        assertEquals(help, shadowOf(set).peekNextStartedActivity().getStringExtra("url"));
        Activity page = next(set, ProductWebView.class);
        // The page must load exactly the URL it was handed in the url extra.
        assertEquals(help, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("常见问题", title(page));
    }

    @Test
    public void detailsShowGoodsHtml() {
        Store.Goods goods = server.store.goods(1);
        Activity product = Robolectric.buildActivity(ProductActivity.class, start(ProductActivity.class)
                .putExtra("shopId", goods.current().id).putExtra("shopType", 1)).setup().get();
        TextView name = product.findViewById(R.id.product_title);
        // The title arrives asynchronously; waiting for it means the goods data, content included,
        // is there before details is opened.
        until(() -> name.getText().toString().contains(goods.title));
        product.findViewById(R.id.details_text).performClick();
        Activity page = next(product, ProductWebView.class);
        // Details are loaded as HTML data with a base URL rather than by URL, so the last
        // loadDataWithBaseURL call is checked.
        assertEquals(goods.content, shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
        assertEquals("商品详情", title(page));
    }

    @Test
    public void sharePhotoOpensBigImageAndTapCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting_layout).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.sun_ListView);
        // Rows become child views only once laid out, so the wait is on children rather than the
        // adapter count.
        until(() -> list.getChildCount() > 0);
        // imgArr is a JSON array of image URLs; share_img1 shows the first.
        String url = JSON.parseArray(((TheSun) list.getItemAtPosition(0)).getImgArr(), String.class).get(0);
        list.getChildAt(0).findViewById(R.id.share_img1).performClick();
        Activity image = next(main, ImageViewActivity.class);
        assertEquals(url, image.getIntent().getStringExtra("url"));
        image.findViewById(R.id.big_image).performClick();
        // Tapping the big image finishes the screen.
        assertTrue(image.isFinishing());
    }

    @Test
    public void payReturns200OnlyAtReturnUrl() {
        String page = Store.ROOT + "/native/index/payPage?orderId=1", back = Store.ROOT + "/native/index/payReturn?orderId=1";
        Intent intent = start(PayWebView.class).putExtra("url", page).putExtra("return_url", back);
        PayWebView pay = Robolectric.buildActivity(PayWebView.class, intent).setup().get();
        WebView web = web(pay);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Another step on the pay page is left to the WebView (false) and keeps the screen open.
        assertFalse(client.shouldOverrideUrlLoading(web, page + "&step=2"));
        assertFalse(pay.isFinishing());
        // Only the return URL is intercepted; it finishes the screen with result code 200.
        assertTrue(client.shouldOverrideUrlLoading(web, back));
        assertTrue(pay.isFinishing());
        assertEquals(200, shadowOf(pay).getResultCode());
        // A second screen from the same intent, left by the back button, finishes without 200, so
        // a return and a back press can be told apart.
        PayWebView left = Robolectric.buildActivity(PayWebView.class, intent).setup().get();
        left.findViewById(R.id.back_img).performClick();
        assertTrue(left.isFinishing());
        assertNotEquals(200, shadowOf(left).getResultCode());
    }

    @Test
    public void noticeIconOpensNoticePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gongao).performClick();
        Activity notice = next(main, activity.WebView.class);
        assertEquals("http://www.shop.example/native/index/notice/", shadowOf(web(notice)).getLastLoadedUrl());
        assertEquals("公告", title(notice));
    }
}
