/*
 * Drives the running app against a local shop server and checks the catalogue screens against the
 * server's store: the index grid with its notices and banner, the tab bar and its restoration
 * after a rotation, the four filter tabs and scroll paging, the category popup, the 即将揭晓 list and
 * the product page for periods in progress and announced. start() opens MainActivity and waits for
 * the first page of goods, and every test begins with it because the helpers read the grid it
 * stores. shown() and selling() turn what the screen lists and what the store holds into
 * comparable lists of periods and goods, so each assertion checks the UI against the server rather
 * than against fixed values.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Fragment.CameraFragment;
import Fragment.IndexFragment;
import Fragment.ShoppingCarFragment;
import Fragment.TImeFragment;
import Fragment.UserFragment;
import activity.CategoryActivity;
import activity.ProductWebView;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import bean.IndexGoodBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToLongFunction;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import model.ShoppingCar;
import org.apache.http.Header;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import shopserver.Store;
import support.AppTest;

/** The index tab, its goods filters and paging, categories, 即将揭晓 and the product page. */
public class CatalogueTest extends AppTest {
    /**
     * Kept so the first test can recreate the same activity, as a rotation would.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private GridView grid;

    /**
     * Waits for the first goods to arrive, so the tests can read the grid without racing the
     * request.
     */
    private void start() {
        main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        grid = main.findViewById(R.id.commodity_gridview);
        until(() -> grid.getAdapter().getCount() > 0);
    }

    /**
     * Maps each adapter row to the store's period through its shopId, keeping screen order.
     */
    private List<Store.Period> shown(GridView view) {
        List<Store.Period> list = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) list.add(server.store.period(((IndexGoodBean) view.getAdapter().getItem(i)).getShopId()));
        return list;
    }

    /**
     * Goods whose current period is still selling, in store order; a cateId of 0 takes every
     * category, otherwise only that one.
     */
    private List<Store.Goods> selling(int cateId) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : server.store.goods()) if ((cateId == 0 || g.cateId == cateId) && g.current().state() == Store.IN_PROGRESS) list.add(g);
        return list;
    }

    /** Clicks a filter tab and returns the key of each goods shown, after the list came back. */
    private List<Long> filter(int tab, ToLongFunction<Store.Period> key) {
        main.findViewById(tab).performClick();
        // The click empties the grid before the new answer comes, so the wait below sees fresh
        // data and not the previous filter's rows.
        assertEquals(0, grid.getAdapter().getCount());
        until(() -> grid.getAdapter().getCount() > 0);
        List<Long> keys = new ArrayList<>();
        for (Store.Period p : shown(grid)) {
            assertEquals(Store.IN_PROGRESS, p.state());
            keys.add(key.applyAsLong(p));
        }
        // Only the first page comes back, which holds six goods or every selling goods when there
        // are fewer.
        assertEquals(Math.min(6, selling(0).size()), keys.size());
        return keys;
    }

    /** The threads now in the 10-second refresh loop of the index or 揭晓 tab. */
    private static Set<Thread> refreshLoops() {
        // A thread is counted if any frame of its stack belongs to a class whose name ends in
        // Fragment$MyThread.
        Set<Thread> loops = new HashSet<>();
        Thread.getAllStackTraces().forEach((t, stack) -> {
            for (StackTraceElement e : stack) if (e.getClassName().endsWith("Fragment$MyThread")) loops.add(t);
        });
        return loops;
    }

    /**
     * Classes of the fragments not hidden, in fragment manager order; after one tab click exactly
     * one should remain.
     */
    private static List<Class<?>> visible(MainActivity main) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) visible.add(f.getClass());
        return visible;
    }

    /**
     * Non-strict: equal neighbours pass, so ties in the sort key never fail the check.
     */
    private static boolean sorted(List<Long> keys, boolean ascending) {
        for (int i = 1; i < keys.size(); i++) if (ascending ? keys.get(i) < keys.get(i - 1) : keys.get(i) > keys.get(i - 1)) return false;
        return true;
    }

    @Test
    public void startShowsGoodsBannerNoticesAndTabsSwitch() throws InterruptedException {
        // Taken before start() so loops left running by earlier tests are removed from the count
        // below.
        Set<Thread> loops = refreshLoops();
        start();
        ViewGroup notices = main.findViewById(R.id.Notice_layout);
        ViewPager banner = main.findViewById(R.id.ImageCycleView);
        until(() -> notices.getChildCount() > 0 && banner.getAdapter() != null);
        JSONArray seedNotices = server.store.seed.getJSONArray("notices");
        // One notice row per seeded notice, in seed order, checked by the second row's title.
        assertEquals(seedNotices.size(), notices.getChildCount());
        assertEquals(seedNotices.getJSONObject(1).getString("title"), ((TextView) notices.getChildAt(1)).getText().toString());
        assertEquals(server.store.seed.getJSONArray("banners").size(), banner.getAdapter().getCount());
        // The grid's first cell is the current period of the first selling goods.
        assertEquals(selling(0).get(0).current(), shown(grid).get(0));
        notices.getChildAt(1).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductWebView.class.getName(), notice.getComponent().getClassName());
        // Clicking a notice opens it in ProductWebView with the notice's page URL as the extra.
        assertEquals("http://www.shop.example/native/index/notice/?id=2", notice.getStringExtra("url"));

        int[] tabs = {R.id.found_layout, R.id.setting_layout, R.id.shopping_layout, R.id.user_layout, R.id.course_layout};
        Class<?>[] fragments = {TImeFragment.class, CameraFragment.class, ShoppingCarFragment.class, UserFragment.class, IndexFragment.class};
        // Each tab click, once the main looper is idle, leaves only its own fragment shown; the
        // last click returns to IndexFragment.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(fragments[i]), visible(main));
        }

        // A rotation recreates the screen: the restored tabs are taken back, not added again, and the old
        // views' refresh loops end.
        main.findViewById(R.id.found_layout).performClick();
        ShadowLooper.idleMainLooper();
        Set<Thread> old = refreshLoops();
        old.removeAll(loops);
        // Two loops start after the index tab and the 揭晓 tab have both been shown.
        assertEquals(2, old.size());
        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(IndexFragment.class), visible(main));
        // All five fragments exist after recreation; had the restored tabs been added again, there
        // would be more.
        assertEquals(fragments.length, main.getSupportFragmentManager().getFragments().size());
        for (Thread t : old) {
            // Each old loop gets up to two seconds to notice its view is gone and stop.
            t.join(2000);
            assertFalse(t.isAlive());
        }

        // An index tab closed before its answers come drops them.
        int lists = ShadowLog.getLogsForTag("getIndexGoogList").size();
        // The activity is destroyed before the goods list answers, so the logged request is still
        // pending.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        until(() -> ShadowLog.getLogsForTag("getIndexGoogList").size() > lists);
        // Gives the late answer time to arrive; idling the looper then runs its callback against
        // the destroyed tab, and the test passes if nothing throws.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void filtersSortTheGoodsAndScrollingLoadsTheNextPage() {
        start();
        // A second click on the same tab reverses the order, so each tab is checked ascending and
        // then descending.
        assertTrue(sorted(filter(R.id.zongxu, p -> p.goods.total), true));
        assertTrue(sorted(filter(R.id.zongxu, p -> p.goods.total), false));
        assertTrue(sorted(filter(R.id.zuixin, p -> p.opened), true));
        assertTrue(sorted(filter(R.id.zuixin, p -> p.opened), false));
        // The key is the goods' total sales over all its periods, and the list must be in
        // descending order.
        assertTrue(sorted(filter(R.id.renqi, p -> {
            long sold = 0;
            for (Store.Period q : p.goods.periods) sold += q.sold;
            return sold;
        }), false));
        assertTrue(sorted(filter(R.id.check_all, p -> p.goods.id), true));

        ScrollView scroll = main.findViewById(R.id.mScrollView);
        // Scrolls to the bottom of the content and sends a move event, which is what the scroll
        // handling reacts to before loading the next page.
        Runnable toBottom = () -> {
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight());
            long now = SystemClock.uptimeMillis();
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
        };
        toBottom.run();
        // With six goods per page, a single further page is enough to bring in every selling
        // goods.
        until(() -> grid.getAdapter().getCount() == selling(0).size());
        List<Store.Goods> goods = new ArrayList<>();
        for (Store.Period p : shown(grid)) goods.add(p.goods);
        // Paging keeps store order: no goods is skipped or shown twice.
        assertEquals(selling(0), goods);
        toBottom.run();
        // A second scroll at the end loads nothing more.
        ShadowLooper.idleMainLooper();
        assertEquals(selling(0).size(), grid.getAdapter().getCount());
    }

    @Test
    public void goodsPagingEndsWithNextPageIdZero() {
        start();
        List<Integer> shopIds = new ArrayList<>();
        JSONObject answer = null;
        // The loop ends when a page answers nextPageId 0; the page guard stops a server that never
        // does so.
        for (int page = 1; answer == null || answer.getIntValue("nextPageId") != 0; page++) {
            assertTrue(page < 10);
            // One-slot array so the anonymous handler can hand back its body; a failure yields an
            // empty object.
            String[] body = new String[1];
            AsyncHttpRestClient.IndexGoodList(main, 0, 0, 0, page, new AsyncHttpResponseHandler() {
                public void onSuccess(int status, Header[] headers, byte[] bytes) {
                    body[0] = new String(bytes);
                }

                public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                    body[0] = "{}";
                }
            });
            until(() -> body[0] != null);
            answer = JSON.parseObject(body[0]);
            // Each page points to the next page number, unless it is the last, which answers 0.
            assertEquals(answer.getIntValue("nextPageId") == 0 ? 0 : page + 1, answer.getIntValue("nextPageId"));
            for (Object item : answer.getJSONArray("listInfo")) shopIds.add(((JSONObject) item).getIntValue("shopId"));
        }
        List<Integer> expected = new ArrayList<>();
        for (Store.Goods g : selling(0)) expected.add(g.current().id);
        // The concatenated pages list the current period of each selling goods exactly once, in
        // store order.
        assertEquals(expected, shopIds);
    }

    @Test
    public void categoryFromThePopupAndSoonAnnounced() {
        start();
        // The popup may open before the category list has loaded, so it is dismissed and opened
        // again until the list has rows.
        until(() -> {
            main.findViewById(R.id.top_menu).performClick();
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            ListView list = popup.getContentView().findViewById(R.id.cate_list);
            if (list.getCount() > 0) return true;
            popup.dismiss();
            return false;
        });
        ListView list = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cate_list);
        // Row 1 is the second category, matched below with the second seeded category.
        View row = list.getAdapter().getView(1, null, list);
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        GridView goods = category.findViewById(R.id.category_griview);
        until(() -> goods.getAdapter().getCount() > 0);
        // The category screen's title is the name of the row clicked.
        assertEquals(((TextView) row.findViewById(R.id.name)).getText(), ((TextView) category.findViewById(R.id.top_text)).getText());
        List<Store.Goods> shown = new ArrayList<>();
        for (Store.Period p : shown(goods)) shown.add(p.goods);
        assertEquals(selling(server.store.seed.getJSONArray("categories").getJSONObject(1).getIntValue("id")), shown);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.comm_root).performClick();
        Intent open = shadowOf(category).getNextStartedActivityForResult().intent;
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, open).setup().get();
        page.onBackPressed();
        // Coming back from the product with its own back result leaves the category screen open.
        shadowOf(category).receiveResult(open, shadowOf(page).getResultCode(), null);
        assertFalse(category.isFinishing());
        // A result of 200 from the product closes the category screen and passes 200 on to its
        // caller.
        shadowOf(category).receiveResult(open, 200, null);
        assertTrue(category.isFinishing());
        assertEquals(200, shadowOf(category).getResultCode());

        main.findViewById(R.id.soon_Announced).performClick();
        intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The 即将揭晓 button opens CategoryActivity with type 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        CategoryActivity soon = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        GridView soonGoods = soon.findViewById(R.id.category_griview);
        until(() -> soonGoods.getAdapter().getCount() > 0);
        assertEquals("即将揭晓", text(soon, R.id.top_text));
        // Anonymous ArrayList filled in its initializer with each shown period's remaining count,
        // total minus sold; the list must rise from fewest left to most.
        assertTrue(sorted(new ArrayList<Long>() {{
            for (Store.Period p : shown(soonGoods)) add((long) (p.goods.total - p.sold));
        }}, true));
    }

    @Test
    public void productPageShowsPeriodProgressAndWinner() {
        start();
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.performClick();
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Store.Period p = shown(grid).get(0);
        TextView title = product.findViewById(R.id.product_title);
        until(() -> title.getText().length() > 0);
        // Title is the period number in brackets followed by the goods title.
        assertEquals("(第" + p.qishu + "期)" + p.goods.title, title.getText().toString());
        assertEquals("" + p.sold, text(product, R.id.num));
        assertEquals("" + (p.goods.total - p.sold), text(product, R.id.r_num));
        // Percentage sold within one point: for example, 30 of 120 sold gives 25.
        assertEquals(p.sold * 100.0 / p.goods.total, ((ProgressBar) product.findViewById(R.id.progressbar)).getProgress(), 1);
        // A period still selling shows the zjx layout.
        assertEquals(View.VISIBLE, product.findViewById(R.id.zjx_layout).getVisibility());

        Store.Period announced = null;
        // Takes the last announced period in store order.
        for (Store.Period q : server.store.periods()) if (q.state() == Store.ANNOUNCED) announced = q;
        // Opens the page directly as an announced period: shopType 3 with a time of "0".
        Intent slot = new Intent(main, ProductActivity.class).putExtra("shopId", announced.id).putExtra("shopType", 3).putExtra("time", "0");
        ProductActivity done = Robolectric.buildActivity(ProductActivity.class, slot).setup().get();
        TextView winner = done.findViewById(R.id.prize_winner);
        until(() -> winner.getText().length() > 0);
        assertEquals("获奖者:" + announced.winner.nickName, winner.getText().toString());
        assertEquals("用户ID:" + announced.winner.uid, text(done, R.id.user_id));
        assertEquals("本期幸运码" + announced.winCode, text(done, R.id.luck_num));
        assertEquals(View.VISIBLE, done.findViewById(R.id.yjjx_layout).getVisibility());
        // An announced period shows the yjjx layout and hides the one for periods still selling.
        assertEquals(View.GONE, done.findViewById(R.id.zjx_layout).getVisibility());

        // The buttons of a page whose details never came (here: no such period) do nothing.
        for (Class<? extends Activity> screen : List.of(ProductActivity.class, norvolor.cn.kuiagou.ProductActivity.class)) {
            int answers = ShadowLog.getLogsForTag("good").size();
            Activity none = Robolectric.buildActivity(screen, new Intent().putExtra("shopId", 999999)).setup().get();
            // A new "good" log line means the details answer came back, so the clicks below run
            // after it.
            until(() -> ShadowLog.getLogsForTag("good").size() > answers);
            for (int button : new int[] {R.id.add_car, R.id.immediately, R.id.details_text}) none.findViewById(button).performClick();
            assertFalse(none.isFinishing());
            // No cart row is stored by the add-to-cart click.
            assertTrue(DataSupport.findAll(ShoppingCar.class).isEmpty());
        }
    }
}
