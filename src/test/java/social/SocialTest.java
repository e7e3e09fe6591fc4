package social;

import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONArray;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import javax.imageio.ImageIO;
import org.robolectric.util.ReflectionHelpers;
import shopserver.Route;
import shopserver.Store;
import support.AppTest;

/** A fresh user logged in through the app, periods won by that user, and the rows of the app's lists. */
abstract class SocialTest extends AppTest {
    protected Store.User user;

    /** Registers a new phone on the server and logs it in through LoginActivity. */
    protected void fresh() {
        user = server.store.register(freshPhone(), Store.md5("123456"));
        login(user.phone, "123456");
    }

    /** Buys all of an empty period (of the goods with most periods left) for the user and announces it. */
    protected Store.Period win() {
        Store.Period p = null;
        for (Store.Goods g : server.store.goods())
            if (g.current().sold == 0 && g.total <= 20 && (p == null || g.maxPeriods - g.periods.size() > p.goods.maxPeriods - p.goods.periods.size())) p = g.current();
        user.money += p.goods.total;
        assertNull(server.store.pay(user, JSONArray.parseArray("[{\"shopId\":" + p.id + ",\"buyNum\":" + p.goods.total + "}]"), 0, "127.0.0.1"));
        p.announce = System.currentTimeMillis() - 1000;
        return p;
    }

    /** Runs the step while the server answers the path with the given route instead of its own. */
    protected void answering(String path, Route route, Runnable step) {
        Map<String, Route> routes = ReflectionHelpers.getField(server, "routes");
        Route own = routes.put(path, route);
        try {
            step.run();
        } finally {
            routes.put(path, own);
        }
    }

    protected static File photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
