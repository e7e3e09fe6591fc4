/*
 * Tests of the draw once a period sells out, run against the shop server through the purchase
 * helpers of ShopTest. One test recomputes the winning code from the store's purchase times and
 * checks the calculation screen shows the same steps; others drive the countdowns on the 揭晓 tab
 * and the product page with Robolectric's main-looper clock, check that announced periods move to
 * the known list, and page through past draws and purchase records. product() opens a product page
 * and waits until its title has loaded; idle() advances the paused main looper clock; countdown()
 * reads the timer text back as milliseconds.
 */
package draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.CalculationActivity;
import activity.PastActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import bean.CommBean;
import bean.PastBean;
import bean.ProcessBean;
import buying.ShopTest;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import lib.view.TimeProgressBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import shopserver.Store;

public class DrawTest extends ShopTest {
    @Test
    public void sellOutDrawsByTheLast100PurchaseTimesAndCalculationShowsIt() {
        // Two users take turns so the period's purchases belong to more than one buyer.
        Store.User a = fresh(1000), b = fresh(1000);
        Store.Goods g = server.store.goods(6);
        Store.Period p;
        int n = 0;
        // Buys one unit at a time until this period has a winner and the store holds over 100
        // purchases, so a full window of 100 ends at the sale that sold it out.
        do buy(n++ % 2 == 0 ? a : b, p = g.current(), 1); while (p.winner == null || server.store.purchases().size() <= 100);
        List<Store.Purchase> all = server.store.purchases();
        // Position just after the period's last purchase in the store-wide list; the 100 purchases
        // before it are the ones summed.
        int end = all.indexOf(p.buys.get(p.buys.size() - 1)) + 1;
        long sum = 0;
        // Each time reads as a number of the form HHmmssSSS: 13:05:07.042 becomes 130507042.
        for (Store.Purchase d : all.subList(end - 100, end)) sum += Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(d.time)));
        // For example, a sum of 12345678901 with a total of 100 leaves 1, giving code 100000002.
        long rest = sum % g.total, code = rest + 100000001;
        assertEquals(code, p.winCode);
        // The purchase whose code range, from firstCode up to but not including firstCode plus
        // num, holds the code must be the winner's.
        for (Store.Purchase d : p.buys) if (code >= d.firstCode && code < d.firstCode + d.num) assertSame(d.user, p.winner);

        ProductActivity page = product(p, 3, null);
        page.findViewById(R.id.reckon_btn2).performClick();
        CalculationActivity calc = next(page, CalculationActivity.class);
        until(() -> text(calc, R.id.result).length() > 0);
        assertEquals("求和:" + sum + "(最后100条购买时间之和)", text(calc, R.id.Sum_text));
        assertEquals("取余:" + sum + "(100个时间之和)%" + g.total + "(商品总需人次)=" + rest + "(余数)", text(calc, R.id.Take_over));
        String result = "计算结果:" + rest + "(余数)+ 100000001=" + code;
        assertEquals(result, text(calc, R.id.result));
        Spanned shown = (Spanned) ((TextView) calc.findViewById(R.id.result)).getText();
        // Exactly one enlarged span, and it covers just the winning code.
        RelativeSizeSpan[] big = shown.getSpans(0, shown.length(), RelativeSizeSpan.class);
        assertEquals(1, big.length);
        assertEquals("" + code, shown.subSequence(shown.getSpanStart(big[0]), shown.getSpanEnd(big[0])).toString());
        ListView times = calc.findViewById(R.id.calculation_listview);
        assertEquals(100, times.getCount());
        // The list's 100 times add up to the same sum the text shows.
        assertEquals(sum, sumOf(times));
        calc.findViewById(R.id.calculation_text).performClick();
        // Clicking calculation_text shows the calculation layout.
        assertEquals(View.VISIBLE, calc.findViewById(R.id.calculation_layout).getVisibility());
    }

    @Test
    public void revealTabShowsCountdownsAndAnnouncedDraws() {
        Store.Period p = server.store.goods(9).current();
        // Buying all that is left sells the period out, so it enters its countdown.
        buy(fresh(100), p, p.goods.total - p.sold);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.found_layout).performClick();
        ShadowLooper.idleMainLooper();
        GridView going = main.findViewById(R.id.aonn_gridview);
        until(() -> index(going, p.id) >= 0);
        idle(10); // one tick of the countdown, so it is under the 10 minutes it starts from
        // Grid children exist only for visible rows, hence the offset by the first visible
        // position.
        View cell = going.getChildAt(index(going, p.id) - going.getFirstVisiblePosition());
        assertTrue(text(cell, R.id.commodity_text).startsWith("充电宝"));
        // Countdown text is two-digit minutes starting with 0, then seconds and three-digit
        // milliseconds.
        assertTrue(text(cell, R.id.time_textview).matches("0\\d:\\d\\d:\\d\\d\\d"));
        cell.findViewById(R.id.process_layout).performClick();
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> text(page, R.id.product_title).endsWith(p.goods.title)); // loaded: a late load's redraw would move Robolectric's clock 15 ms in the second below
        long left = countdown(page);
        idle(1000);
        // One second of looper time takes exactly 1000 ms off the product page's countdown.
        assertEquals(left - 1000, countdown(page));
        page.findViewById(R.id.reckon_btn1).performClick();
        assertEquals(p.id, next(page, CalculationActivity.class).getIntent().getIntExtra("shopId", 0));

        main.findViewById(R.id.known_radio).performClick();
        GridView known = main.findViewById(R.id.known_gridview);
        until(() -> known.getCount() > 0);
        // Every known row is an announced period with its title, winner's nickname and lucky code.
        for (int i = 0; i < known.getCount(); i++) {
            View row = row(known, i);
            Store.Period q = server.store.period(((CommBean) known.getAdapter().getItem(i)).getShopId());
            assertEquals(Store.ANNOUNCED, q.state());
            assertEquals("(第" + q.qishu + "期)" + q.goods.title, text(row, R.id.commodity_name));
            assertEquals("获得者:" + q.winner.nickName, text(row, R.id.luck_user));
            assertEquals("幸运号码:" + q.winCode, text(row, R.id.luck_num));
        }

        // Moves the draw one second ahead so the rest of the test sees it happen.
        p.announce = System.currentTimeMillis() + 1000;
        main.findViewById(R.id.aonn_radio).performClick();
        until(() -> ((ProcessBean) going.getAdapter().getItem(index(going, p.id))).getBackTime() <= 1);
        idle(100);
        // After the countdown ends, the test waits until the store reports the period announced,
        // then idles past it so the grid refreshes.
        until(() -> p.state() == Store.ANNOUNCED);
        idle(1100);
        until(() -> index(going, p.id) < 0);
        main.findViewById(R.id.known_radio).performClick();
        // The newly drawn period comes first on the known list, and no shopId appears twice.
        until(() -> known.getCount() > 0 && ((CommBean) known.getAdapter().getItem(0)).getShopId() == p.id);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < known.getCount(); i++) assertTrue(ids.add(((CommBean) known.getAdapter().getItem(i)).getShopId()));
    }

    @Test
    public void productCountdownEndsAtZeroIntoTheDrawnLayout() {
        // A start of "0:1:500" is 1500 ms: still counting at 1400 ms, finished and showing the
        // drawn layout by 1600 ms.
        ProductActivity page = product(server.store.goods(9).current(), 3, "0:1:500");
        idle(1400);
        assertEquals(View.VISIBLE, page.findViewById(R.id.time_layout).getVisibility());
        idle(200);
        assertEquals(View.GONE, page.findViewById(R.id.time_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.yjjx_layout).getVisibility());
    }

    @Test
    public void productCountdownKeepsTimeWhenTheMainThreadIsHeldUp() {
        // A start of "1:0:99" is 60099 ms.
        ProductActivity page = product(server.store.goods(9).current(), 3, "1:0:99");
        long left = countdown(page);
        new Handler(Looper.getMainLooper()).post(() -> SystemClock.sleep(500)); // other work holds the main thread
        idle(1000);
        long now = countdown(page);
        // Though the posted task holds the thread for 500 ms, the countdown follows elapsed time
        // and loses no more than a tick.
        assertEquals(left - 1000, now, 10); // to within one 10 ms tick
        // The text matches the remaining time: 59099 ms reads "00:59:099".
        assertEquals(String.format("%02d:%02d:%03d", now / 60000, now / 1000 % 60, now % 1000), text(page, R.id.timer_text));
    }

    @Test
    public void timeProgressBarTicksOn() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TimeProgressBar bar = new TimeProgressBar(host);
        host.setContentView(bar);
        bar.beginRun();
        idle(1000);
        // After a second of looper time the bar still reports running.
        assertTrue(bar.isRun());
    }

    @Test
    public void pastDrawsAndThisPeriodsRecordsWithTheirCodes() {
        Store.User u = fresh(100), v = fresh(100);
        Store.Goods g = server.store.goods(9);
        Store.Period drawn = g.current();
        // Sells the first period out and backdates its draw, so g.current() then returns the next
        // period.
        buy(u, drawn, g.total - drawn.sold);
        drawn.announce = System.currentTimeMillis() - 1000;
        Store.Period now = g.current();
        buy(u, now, 3);
        buy(v, now, 2);
        ProductActivity page = product(now, 1, null);
        page.findViewById(R.id.past_text).performClick();
        PastActivity past = next(page, PastActivity.class);
        ListView draws = past.findViewById(R.id.past_listview);
        until(() -> draws.getCount() > 0);
        View first = row(draws, 0);
        assertEquals(drawn.winner.nickName, text(first, R.id.user_name));
        assertEquals("" + drawn.winCode, text(first, R.id.luck_code));
        // The join count is the number of units the winner bought in that period.
        assertEquals("参与人次:" + drawn.timesOf(drawn.winner), text(first, R.id.join_num));
        first.findViewById(R.id.past_root).performClick();
        assertEquals(drawn.id, shadowOf(past).getNextStartedActivity().getIntExtra("shopId", 0));
        past.findViewById(R.id.back_img).performClick();
        // Returning from the past-draws screen with its back result leaves the product page open.
        shadowOf(page).receiveResult(past.getIntent(), shadowOf(past).getResultCode(), null);
        assertFalse(page.isFinishing());

        page.findViewById(R.id.now_in_text).performClick();
        PastActivity records = next(page, PastActivity.class);
        ListView buys = records.findViewById(R.id.past_listview);
        // Records list newest first, so row 0 is the second user's purchase of 2.
        until(() -> buys.getCount() == 2);
        View last = row(buys, 0);
        assertEquals(v.nickName, text(last, R.id.user_name));
        assertEquals("快购了2人次", text(last, R.id.luck_code));
        last.findViewById(R.id.join_num).performClick();
        GridView codes = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_gridview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < codes.getCount(); i++) shown.append(i == 0 ? "" : ",").append(text(row(codes, i), R.id.code));
        // The dialog lists that purchase's codes in the same comma-joined order as the store.
        assertEquals(now.buys.get(1).codes(), shown.toString());
    }

    @Test
    public void purchaseRecordsPageOnScrollToTheLastWithoutRepeats() throws InterruptedException {
        Store.Goods g = server.store.goods(6);
        // Sells the current period out when it has too little left for the 26 units needed, so the
        // next period takes the 25 single purchases.
        if (g.total - g.current().sold < 26) buy(fresh(100), g.current(), g.total - g.current().sold);
        Store.Period p = g.current();
        Store.User u = fresh(100);
        for (int i = 0; i < 25; i++) buy(u, p, 1);
        Intent intent = new Intent().putExtra("shopId", p.id).putExtra("type", 2);
        ListView list = Robolectric.buildActivity(PastActivity.class, intent).setup().get().findViewById(R.id.past_listview);
        // The count grows by pages of 10, capped at the number of purchases: 25 purchases give 10,
        // 20, then 25.
        for (int shown = 10; ; shown = Math.min(shown + 10, p.buys.size())) {
            int expected = shown;
            until(() -> list.getCount() == expected);
            list.setSelection(expected - 1);
            ShadowLooper.idleMainLooper();
            // Selecting the last row and reporting an idle scroll is what asks for the next page.
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            if (shown == p.buys.size()) break;
        }
        // Waits long enough for any load started after the last page to arrive, then checks no
        // rows were added.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(p.buys.size(), list.getCount());
        // Rows are the period's purchases from newest to oldest, each once.
        for (int i = 0; i < list.getCount(); i++) assertEquals(p.buys.get(p.buys.size() - 1 - i).id, ((PastBean) list.getAdapter().getItem(i)).getId());
    }

    private ProductActivity product(Store.Period p, int shopType, String time) {
        Intent intent = new Intent().putExtra("shopId", p.id).putExtra("shopType", shopType).putExtra("time", time);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Waits for the title so callers read a page whose details have loaded.
        until(() -> text(page, R.id.product_title).endsWith(p.goods.title));
        return page;
    }

    private static void idle(long ms) {
        // Runs the tasks due within this much time on the main looper, moving its clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static long countdown(ProductActivity page) {
        String[] t = text(page, R.id.timer_text).split(":");
        // "01:00:099" gives 60000 + 0 + 99 = 60099 ms.
        return Long.parseLong(t[0]) * 60000 + Long.parseLong(t[1]) * 1000 + Long.parseLong(t[2]);
    }

    private static int index(GridView grid, int lotteryId) {
        // Returns the row holding this lottery id, or -1 when the grid does not list it.
        for (int i = 0; i < grid.getCount(); i++) if (((ProcessBean) grid.getAdapter().getItem(i)).getLotteryId() == lotteryId) return i;
        return -1;
    }

    private static long sumOf(ListView times) {
        long sum = 0;
        // Adds the times shown in each row's data_z text.
        for (int i = 0; i < times.getCount(); i++) sum += Long.parseLong(text(row(times, i), R.id.data_z));
        return sum;
    }
}
