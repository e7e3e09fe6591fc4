/*
 * Drives the user-centre record screens against the in-process shop server and checks what each
 * list shows and which screen a row opens. The screens covered are won goods, account details,
 * purchase history and another user's history. Most tests share one winner that winner() builds
 * lazily. The static fields winner and won keep the buyer and period between test instances, so
 * the purchases are made on the first call only, and later calls just start the app as that user
 * and open the user tab. Lists fill asynchronously, so each check first waits with until() on a
 * row count or a log entry.
 */
package draw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.ConsumptionDetail;
import activity.OthersShoppHistory;
import activity.SunActivity;
import activity.WinningActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import buying.ShopTest;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import shopserver.Store;

public class RecordsTest extends ShopTest {
    /**
     * Static so the winning user and period outlive the fresh instance JUnit makes for each test;
     * null until winner() first runs.
     */
    private static Store.User winner;
    private static Store.Period won;

    /** Once: a user who won an announced period of their own and bought 3 shares of the next one; logged in. */
    private MainActivity winner() {
        // won doubles as the done flag: once set, later calls skip the purchases and reuse the
        // same store state.
        if (won == null) {
            winner = fresh(50);
            Store.Goods g = server.store.goods(5);
            // If goods 5's current period has sales already, a throwaway user buys the rest so
            // that period fills and current() moves on to an untouched one; e.g. total 30 with 4
            // sold buys the other 26.
            if (g.current().sold > 0) buy(fresh(100), g.current(), g.total - g.current().sold);
            won = g.current();
            // Buying every share makes this user the only buyer of won; afterwards g.current() is
            // the following period.
            buy(winner, won, g.total);
            // Backdating the announce time by a second puts it in the past, so won counts as
            // announced when the lists are fetched.
            won.announce = System.currentTimeMillis() - 1000;
            // These 3 shares keep a period of the same goods going, which the going tab and the
            // 3.00 consumption row rely on.
            buy(winner, g.current(), 3);
        }
        MainActivity main = start(winner);
        main.findViewById(R.id.user_layout).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void wonGoodsListTheAnnouncedWin() {
        MainActivity main = winner();
        main.findViewById(R.id.acquired_goods).performClick();
        WinningActivity winning = next(main, WinningActivity.class);
        AdapterView<?> list = winning.findViewById(R.id.winning_listview);
        // One row only: won is the sole announced win; the 3-share period is still selling.
        until(() -> list.getCount() == 1);
        View row = row(list, 0);
        assertEquals(won.goods.title, text(row, R.id.not_sun_comm_name));
        assertEquals("" + won.winCode, text(row, R.id.lucky_code));
        // The lock text on a won row starts the share-posting screen for that period, carried as
        // the shopId extra.
        row.findViewById(R.id.lock_text).performClick();
        Intent share = shadowOf(winning).getNextStartedActivity();
        assertEquals(SunActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(won.id, share.getIntExtra("shopId", 0));
    }

    @Test
    public void accountDetailsListRechargesAndPurchases() {
        MainActivity main = winner();
        // The recharge is ordered and completed straight on the store, outside the app, so the
        // screen must fetch it.
        Store.Order o = server.store.order(user, 20, null, 0, "支付宝");
        server.store.complete(o, "127.0.0.1");
        main.findViewById(R.id.account_details).performClick();
        ConsumptionDetail detail = next(main, ConsumptionDetail.class);
        AdapterView<?> list = detail.findViewById(R.id.consumption_listview);
        until(() -> list.getCount() == 1);
        // 50 from fresh(50), plus the 20 recharge, minus 30 for every share of won (the 30.00 row
        // below) and 3 for the next period: 50 + 20 − 30 − 3 = 37.00.
        assertEquals("可用余额:37.00元", text(detail, R.id.money));
        // The recharge tab lists just this recharge; its payment label is shown in the con_time
        // view.
        assertEquals("支付宝", text(row(list, 0), R.id.con_time));
        assertEquals("20.00", text(row(list, 0), R.id.con_money));
        // The consumption tab reuses the same list view, newest first: the 3-share buy at row 0,
        // the full buy of won at row 1.
        detail.findViewById(R.id.consumption_radio).performClick();
        until(() -> list.getCount() == 2);
        assertEquals("(第" + won.qishu + "期)" + won.goods.title, text(row(list, 1), R.id.con_name));
        assertEquals("30.00", text(row(list, 1), R.id.con_money));
        assertEquals("3.00", text(row(list, 0), R.id.con_money));
    }

    @Test
    public void accountDetailsTabsSwitchedBeforeTheAnswerScrollAndListOnlyTheLastTab() throws InterruptedException {
        Store.User u = fresh(0);
        // Twenty recharges of 5 give the recharge tab more rows than one screen; the single
        // purchase gives the consumption tab one row.
        for (int i = 0; i < 20; i++) server.store.complete(server.store.order(u, 5, null, 0, "支付宝"), "127.0.0.1");
        buy(u, server.store.goods(9).current(), 1);
        MainActivity main = start(u);
        main.findViewById(R.id.user_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.account_details).performClick();
        ConsumptionDetail detail = next(main, ConsumptionDetail.class);
        ListView list = detail.findViewById(R.id.consumption_listview);
        until(() -> list.getCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays the rows out
        synchronized (server.store) { // the server answers only once the user has switched tabs twice and scrolled
            detail.findViewById(R.id.consumption_radio).performClick();
            // Scrolling by a full list height happens while the consumption answer is still held
            // back.
            list.scrollListBy(list.getHeight());
            detail.findViewById(R.id.recharge_radio).performClick();
        }
        // Waiting for the first rows, then sleeping and idling, gives any later, stale answer time
        // to land; the list must still hold the 20 recharges of the tab left selected.
        until(() -> list.getCount() > 0);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(20, list.getCount());
    }

    @Test
    public void purchaseHistoryTabsShowGoingAndAnnouncedPeriods() {
        MainActivity main = winner();
        main.findViewById(R.id.record_text).performClick();
        OthersShoppHistory history = next(main, OthersShoppHistory.class);
        AdapterView<?> going = history.findViewById(R.id.history_listview);
        // The going tab holds only the 3-share period; its title matches won's since both are
        // periods of goods 5.
        until(() -> going.getCount() == 1);
        assertEquals(won.goods.title, text(row(going, 0), R.id.commodity_text));
        history.findViewById(R.id.winning_record_radio).performClick();
        AdapterView<?> soon = history.findViewById(R.id.winning_listview);
        until(() -> soon.getCount() == 1 && soon.getAdapter().getCount() == 1);
        assertEquals(won.goods.title, text(row(soon, 0), R.id.commodity_text));
        // This row's comment layout opens the goods' current period, not won, hence the
        // current().id check.
        row(soon, 0).findViewById(R.id.comment_layout).performClick();
        assertEquals(won.goods.current().id, shadowOf(history).getNextStartedActivityForResult().intent.getIntExtra("shopId", 0));
        history.findViewById(R.id.him_shaidan_radio).performClick();
        AdapterView<?> known = history.findViewById(R.id.him_shaidan_listview);
        // Checking the first item's shopId as well makes the wait pass only once the known-winner
        // tab holds data for won.
        until(() -> known.getCount() == 1 && won.id == ((bean.BuyRecord) known.getAdapter().getItem(0)).getShopId());
        View row = row(known, 0);
        assertEquals("获得者:" + user.nickName, text(row, R.id.luck_user));
        assertEquals("幸运号码:" + won.winCode, text(row, R.id.luck_num));
        // Participation equals the goods total, because the winner bought every share.
        assertEquals("本期参与:" + won.goods.total, text(row, R.id.parameter));
    }

    @Test
    public void anotherUsersHistoryShowsAllTheirPeriodsAndTheirWins() {
        // Called only for its setup; the test then logs in as a new user and views the winner from
        // outside.
        winner();
        login(fresh(0).phone, "123456");
        OthersShoppHistory history = Robolectric.buildActivity(OthersShoppHistory.class, new Intent(RuntimeEnvironment.getApplication(), OthersShoppHistory.class)
                .putExtra("uid", winner.uid)).setup().get();
        AdapterView<?> bought = history.findViewById(R.id.history_listview), wins = history.findViewById(R.id.winning_listview);
        // The buyrecord log counts answers to the bought-list request, so the wait ends on the
        // first answer rather than on a row count.
        until(() -> ShadowLog.getLogsForTag("buyrecord").size() == 1);
        // Two periods: won and the one with 3 shares.
        assertEquals(2, bought.getCount());
        history.findViewById(R.id.winning_record_radio).performClick();
        until(() -> wins.getCount() == 1);
        assertEquals(won.goods.title, text(row(wins, 0), R.id.title));
        assertEquals("" + won.winCode, text(row(wins, 0), R.id.lucky_code));
        // Returning to each tab refetches it; the counts staying at 2 and 1 show the second
        // answers replace rows rather than append them.
        history.findViewById(R.id.history_radio).performClick();
        until(() -> ShadowLog.getLogsForTag("buyrecord").size() == 2);
        assertEquals(2, bought.getCount());
        history.findViewById(R.id.winning_record_radio).performClick();
        until(() -> ShadowLog.getLogsForTag("rewar").size() == 2);
        assertEquals(1, wins.getCount());
    }
}
