/*
 * Covers three features. The first is the draw game reached from an index banner, which fills the
 * cart with in-progress periods once per user. The second is the customer-service popup, whose
 * links start chat and call intents. The third is VersionPostRunnable, run on its own thread and
 * reporting to a main-looper Handler. Helpers find the banner that opens the game, fill in and
 * submit the game form until its result popup shows, and run one upload to a given path.
 */
package social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.SortilegeActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.R;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lib.VersionPostBean;
import lib.VersionPostRunnable;
import lib.view.OlPopWindow;
import model.ShoppingCar;
import model.User;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import shopserver.Store;

/** The draw game from its banner, the customer-service popup and the multipart upload runnable. */
public class ExtrasTest extends SocialTest {
    private static PopupWindow popup() {
        // The latest popup shown anywhere in the application, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the index banners until one starts the draw game; null if none does. */
    private static Intent drawFromBanner(MainActivity main) {
        ViewPager banner = main.findViewById(R.id.ImageCycleView);
        until(() -> banner.getAdapter() != null);
        // The banner adapter's page views sit in a private views field, read by reflection. Each
        // click's started intent is taken off the queue, so an intent that doesn't match never
        // lingers into the next check.
        for (View view : ReflectionHelpers.<List<View>>getField(banner.getAdapter(), "views")) {
            view.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(SortilegeActivity.class.getName())) return next;
        }
        return null;
    }

    private static SortilegeActivity draw(Intent open) {
        SortilegeActivity s = Robolectric.buildActivity(SortilegeActivity.class, open).setup().get();
        ((ViewPager) s.findViewById(R.id.sortilege)).setCurrentItem(8, false);
        assertEquals(View.VISIBLE, s.findViewById(R.id.sortilege_submit).getVisibility());
        // Man, job item 2 and a birth date in 1990; DatePicker months count from 0, so 2 is March.
        s.findViewById(R.id.sortilege_man).performClick();
        ((Spinner) s.findViewById(R.id.sortilege_job)).setSelection(2, false);
        ((DatePicker) s.findViewById(R.id.sortilege_datePicker)).updateDate(1990, 2, 5);
        // Runs the tasks the choices posted before submit is pressed.
        ShadowLooper.idleMainLooper();
        s.findViewById(R.id.sortilege_submit).performClick();
        // The result popup appears only once the submit request is answered.
        until(() -> popup() != null && popup().isShowing());
        return s;
    }

    @Test
    public void drawGameFromTheBannerFillsTheCartOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nobody logged in no banner opens the game, and a toast asks the user to log in.
        assertEquals(null, drawFromBanner(main));
        assertEquals("未登录,请登陆查看", toast());
        fresh();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game is reachable only after the new MainActivity has stored the logged-in user
        // locally.
        until(() -> !DataSupport.findAll(User.class).isEmpty());
        Intent open = drawFromBanner(main);
        SortilegeActivity s = draw(open);
        String warn = text(popup().getContentView(), R.id.sortilege_dialog_info);
        // The warning starts with the chosen sex and birth year, so the form values reached the
        // result.
        assertTrue(warn, warn.startsWith("男，1990年生的"));
        List<ShoppingCar> cart = DataSupport.findAll(ShoppingCar.class);
        assertFalse(cart.isEmpty());
        for (ShoppingCar row : cart) {
            // Every cart row the game added is a period still in progress, and its title is named
            // in the warning.
            assertEquals(Store.IN_PROGRESS, server.store.period(row.getShopId()).state());
            assertTrue(warn.contains(row.getTitle()) && row.getNum() > 0);
        }
        popup().getContentView().findViewById(R.id.sortilege_dialog_but).performClick();
        // The popup's button starts MainActivity for a result.
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A second draw with the same intent is refused, and the cart keeps its size.
        SortilegeActivity again = draw(open);
        assertEquals("不能重复算卦", text(popup().getContentView(), R.id.sortilege_dialog_info));
        assertEquals(cart.size(), DataSupport.findAll(ShoppingCar.class).size());
        popup().getContentView().findViewById(R.id.sortilege_dialog_iv).performClick();
        // The popup's image starts MainActivity; built from that intent, it opens on the cart tab
        // with one row per cart entry.
        MainActivity cartTab = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(cart.size(), ((ListView) cartTab.findViewById(R.id.shopping_listview)).getCount());
        assertTrue(cartTab.findViewById(R.id.shopping_listview).isShown());
    }

    @Test
    public void customerServiceLinksStartTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.user_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.customer_service).performClick();
        assertTrue(popup() instanceof OlPopWindow && popup().isShowing());
        View view = popup().getContentView();
        int[] links = {R.id.yuanyuan, R.id.beibei, R.id.hezuo};
        // The three chat links carry uin 10000001, 10000002 and 10000003 in order, from "1000000"
        // plus i + 1.
        for (int i = 0; i < links.length; i++) {
            view.findViewById(links[i]).performClick();
            Intent chat = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("1000000" + (i + 1), chat.getData().getQueryParameter("uin"));
        }
        view.findViewById(R.id.phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:01234567890"), call.getData());
        // The popup stays open through every link until close is tapped.
        assertTrue(popup().isShowing());
        view.findViewById(R.id.close).performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void uploadRunnablePostsItsFormAndReadsTheAnswer() throws Exception {
        File file = photo();
        Map<String, String> form = new HashMap<>();
        form.put("title", "心情");
        form.put("content", "不错");
        // fileData gives the path of the file to send; title and content go as form fields.
        form.put("fileData", file.getPath());
        // The server has no such page and answers 404 with a body; the next upload still goes through.
        assertNull(upload(form, "/missing.php"));
        // The test endpoint echoes the title and returns the stored file's download path.
        VersionPostBean bean = (VersionPostBean) upload(form, "/api.php?m=feeling&a=test");
        assertEquals(1, bean.retCode);
        assertEquals("上传成功:心情", bean.retMessage);
        // The key is the last path segment minus its last four characters, a dot and three-letter
        // extension; e.g. ".../k1.png" gives "k1".
        String key = bean.dowloadPath.substring(bean.dowloadPath.lastIndexOf('/') + 1, bean.dowloadPath.length() - 4);
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.store.image(key));
    }

    /** Runs the upload runnable to that path on api.example and returns what its handler got. */
    private static Object upload(Map<String, String> form, String path) {
        // answer[1] marks that a message arrived at all, because answer[0] can be null.
        Object[] answer = {null, null};
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                answer[0] = msg.obj;
                answer[1] = true;
            }
        };
        // The runnable works on a real thread; its handler is bound to the main looper, where
        // handleMessage fills answer.
        new Thread(new VersionPostRunnable(form, RuntimeEnvironment.getApplication(), "http://api.example", handler, path)).start();
        until(() -> answer[1] != null);
        return answer[0];
    }
}
