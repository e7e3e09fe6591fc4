package buying;

import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.taldevex.kg.MainActivity;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import shopserver.Store;
import support.AppTest;

/** A fresh user of its own per test, and the steps the buying and draw tests share. */
public abstract class ShopTest extends AppTest {
    protected Store.User user;

    protected Store.User fresh(double money) {
        Store.User u = server.store.register(freshPhone(), Store.md5("123456"));
        u.money = money;
        return u;
    }

    /** Logs the user in, then starts the app, whose auto-login caches the user's balance. */
    protected MainActivity start(Store.User u) {
        user = u;
        login(u.phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> DataSupport.findFirst(model.User.class) != null);
        return main;
    }

    protected static JSONArray items(Store.Period p, int num) {
        return JSONArray.parseArray("[{\"shopId\":" + p.id + ",\"buyNum\":" + num + "}]");
    }

    protected void buy(Store.User u, Store.Period p, int num) {
        assertNull(server.store.pay(u, items(p, num), 0, "127.0.0.1"));
    }

    /** Fetches a page as a browser would, without following a redirect: the Location it answers, or else its text. */
    protected static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (c.getResponseCode() / 100 == 3) return c.getHeaderField("Location");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
