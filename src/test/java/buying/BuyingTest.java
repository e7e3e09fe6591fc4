/*
 * Walks the cart, checkout and recharge flows against the test shop server. The cart is read back
 * from LitePal ShoppingCar rows, and money, points and shares from the store's User and Period
 * objects. External payment is only simulated: the pay page answers unpaid, or paid when
 * ShopServer.payPageAnswersPaid is set, and its result is fed back to the calling activity by
 * hand.
 */
package buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.LoginActivity;
import activity.OthersShoppHistory;
import activity.PayActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.PayWebView;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import com.taldevex.kg.RechargeActivity;
import java.util.ArrayList;
import java.util.List;
import model.ShoppingCar;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import shopserver.ShopServer;
import shopserver.Store;

public class BuyingTest extends ShopTest {
    @Test
    public void cartFromProductPagesThenCartTab() {
        // Two periods of different goods; a is added twice to check that adds merge.
        Store.Period a = server.store.goods(9).current(), b = server.store.goods(6).current();
        ProductActivity pa = null;
        for (Store.Period p : new Store.Period[] {a, a, b}) {
            // Each page opens by period id with shopType 1 and is used only after its title has
            // loaded.
            ProductActivity page = pa = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("shopId", p.id).putExtra("shopType", 1)).setup().get();
            until(() -> text(page, R.id.product_title).endsWith(p.goods.title));
            page.findViewById(R.id.add_car).performClick();
        }
        assertEquals("2", text(pa, R.id.car_num));
        // Adding a twice merged into one row of 20 and b once gave 10, so there are two rows and a
        // badge of 2.
        assertEquals("[20, 10]", nums());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopping_layout).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.shopping_listview);
        // The total is the sum of the row counts, 20 + 10 = 30.
        assertEquals("合计:30快购币\n(共2件商品)", text(main, R.id.total_text));
        click(list, 0, R.id.plus);
        assertEquals("21", text(list.getChildAt(0), R.id.text_num));
        click(list, 0, R.id.reduce_img);
        // One plus and two minuses leave 20 + 1 - 2 = 19.
        click(list, 0, R.id.reduce_img);
        assertEquals("[19, 10]", nums());
        assertTrue(text(main, R.id.total_text).startsWith("合计:29快购币"));
        EditText typed = list.getChildAt(1).findViewById(R.id.text_num);
        typed.requestFocus();
        // Typing into the focused count field updates the row at once, so the total becomes 19 + 3
        // = 22.
        typed.setText("3");
        assertEquals("[19, 3]", nums());
        assertTrue(text(main, R.id.total_text).startsWith("合计:22快购币"));
        click(list, 0, R.id.plus);
        assertEquals("[20, 3]", nums());
        // Clearing the field falls back to 1 rather than leaving the row empty.
        typed.setText("");
        assertEquals("1", typed.getText().toString());
        assertEquals("[20, 1]", nums());
        main.findViewById(R.id.settlement_text).performClick();
        assertEquals("请先登录,再结算", toast());
        // Checking out while logged out redirects to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(list, 1, R.id.reduce_img);
        // Reducing row 1 from its last item removes that row; deleting row 0 then empties the cart
        // and shows the empty layout.
        click(list, 0, R.id.delete_item);
        assertEquals("[]", nums());
        assertEquals(View.VISIBLE, main.findViewById(R.id.car_null_layout).getVisibility());
        main.findViewById(R.id.settlement_text).performClick();
        // An empty cart refuses checkout with its own message.
        assertEquals("没有商品了,请选购", toast());
    }

    @Test
    public void checkoutShortOfBalanceEndsUnpaidByAlipayAndWechat() throws Exception {
        // A balance of 5 can't cover a cart of 10, so the pay screen offers the other payment
        // choices.
        MainActivity main = start(fresh(5));
        Store.Period p = server.store.goods(9).current();
        inCart(p, 10);
        PayActivity pay = checkout(main);
        assertEquals("合计:10.0元", text(pay, R.id.heji_momey));
        assertEquals("您的余额不足(账户余额5.00元)", text(pay, R.id.yuerbuzu));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.radio_layout).getVisibility());
        pay.findViewById(R.id.queding).performClick();
        // Confirming opens the web pay page, whose URL is loaded as given and by default reports
        // unpaid.
        Intent web = payPage(pay);
        String url = web.getStringExtra("url");
        PayWebView page = Robolectric.buildActivity(PayWebView.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(fetch(url).contains("未支付"));
        page.findViewById(R.id.back_img).performClick();
        // The pay page's result is handed back to the pay screen by hand, which then reports the
        // recharge as failed.
        shadowOf(pay).receiveResult(web, shadowOf(page).getResultCode(), null);
        assertEquals("充值失败请重试", toast());
        ShadowToast.reset();
        // Choosing the wechat option fails at once in this setup.
        pay.findViewById(R.id.wechat).performClick();
        pay.findViewById(R.id.queding).performClick();
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        // After both failures the cart, the balance and the shares are unchanged.
        assertEquals("[10]", nums());
        assertEquals(5, user.money, 0);
        assertEquals(0, p.timesOf(user));
    }

    @Test
    public void rechargeRefusesNoAmountAndEndsUnpaidByAlipayAndWechat() throws Exception {
        start(fresh(0));
        RechargeActivity ra = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = ra.findViewById(R.id.ed_money);
        // An empty amount and a zero amount are refused with different messages and start nothing.
        for (String typed : new String[] {"", "0"}) {
            amount.setText(typed);
            ra.findViewById(R.id.queding).performClick();
            assertEquals(typed.isEmpty() ? "充值金额不能空" : "充值金额必须大于0", toast());
        }
        assertEquals(null, shadowOf(ra).peekNextStartedActivity());
        ra.findViewById(R.id.money_50).performClick();
        assertEquals("50", amount.getText().toString());
        ra.findViewById(R.id.queding).performClick();
        Intent web = payPage(ra);
        // The pay page shows the amount with two decimals.
        assertTrue(fetch(web.getStringExtra("url")).contains("金额 50.00 元"));
        ShadowToast.reset();
        shadowOf(ra).receiveResult(web, Activity.RESULT_CANCELED, null);
        assertEquals("充值失败请重试", toast());
        ShadowToast.reset();
        ra.findViewById(R.id.wechat).performClick();
        ra.findViewById(R.id.queding).performClick();
        assertEquals("支付失败", toast());
        assertFalse(ra.isFinishing());
        // None of the routes changed the balance from 0.
        assertEquals(0, user.money, 0);
    }

    @Test
    public void paidRechargeCreditsAndBalanceCheckoutBuysShares() throws Exception {
        // Makes the simulated pay page answer paid for this test.
        ShopServer.payPageAnswersPaid = true;
        MainActivity main = start(fresh(0));
        RechargeActivity ra = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) ra.findViewById(R.id.ed_money)).setText("30");
        ra.findViewById(R.id.queding).performClick();
        Intent web = payPage(ra);
        PayWebView page = Robolectric.buildActivity(PayWebView.class, web).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        // Whatever the paid page returns is offered to the WebView client as a URL it must
        // intercept; the page's result code then goes back to the recharge screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, fetch(web.getStringExtra("url"))));
        shadowOf(ra).receiveResult(web, shadowOf(page).getResultCode(), null);
        assertTrue(ra.isFinishing());
        // The recharge of 30 is credited in the store and the recharge screen closes.
        assertEquals(30, user.money, 0);

        main.findViewById(R.id.user_layout).performClick();
        // Opening the user tab refreshes the cached balance, so checkout sees 30.
        until(() -> "30.0".equals(DataSupport.findFirst(model.User.class).getMoney()));
        Store.Goods g = server.store.goods(9);
        inCart(g.current(), 10);
        PayActivity pay = checkout(main);
        assertEquals("您的余额30.0元", text(pay, R.id.yuerbuzu));
        // With enough balance, balance payment is preselected.
        assertTrue(((CheckBox) pay.findViewById(R.id.yuerzhifu)).isChecked());
        pay.findViewById(R.id.queding).performClick();
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals("[]", nums());
        int shares = 0;
        for (Store.Period p : g.periods) shares += p.timesOf(user);
        assertTrue(shares > 0);
        // Each share costs 1 from the balance: 30 minus the shares bought across all periods of
        // the goods.
        assertEquals(30 - shares, user.money, 0);
        main.findViewById(R.id.user_layout).performClick();
        main.findViewById(R.id.record_text).performClick();
        GridView going = next(main, OthersShoppHistory.class).findViewById(R.id.history_listview);
        // The record list loads asynchronously and shows a single row for the goods.
        until(() -> going.getCount() == 1);
        assertEquals(g.title, text(row(going, 0), R.id.commodity_text));
    }

    @Test
    public void payRefusesShortBalanceMissingPointsAndFullGoods() {
        Store.User u = fresh(0);
        Store.Period p = server.store.goods(6).current();
        // n is at most 10 and at most the shares still unsold, so the full buy fits in the period.
        int sold = p.sold, n = Math.min(10, p.goods.total - sold);
        // One below n, so paying for n shares from the balance alone is refused.
        u.money = n - 1;
        assertEquals("余额不足", server.store.pay(u, items(p, n), 0, "127.0.0.1"));
        // Asking to use 100 points while holding none is refused for points.
        assertEquals("福分不足", server.store.pay(u, items(p, n), 100, "127.0.0.1"));
        // The refusal for a full period names the goods' title.
        assertEquals("蓝牙耳机 已满期", server.store.pay(u, items(server.store.goods(4).current(), 1), 0, "127.0.0.1"));
        // None of the refusals sold anything.
        assertEquals(sold, p.sold);
        u.score = 100;
        // null means accepted: the 100 points make up the missing 1, leaving balance and points
        // both at 0.
        assertEquals(null, server.store.pay(u, items(p, n), 100, "127.0.0.1"));
        assertEquals(0, u.money, 0);
        assertEquals(0, u.score);
        assertEquals(n, p.timesOf(u));
    }

    /**
     * Opens the cart tab and settles from it; the pay screen is the next activity started.
     */
    private static PayActivity checkout(MainActivity main) {
        main.findViewById(R.id.shopping_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.settlement_text).performClick();
        return next(main, PayActivity.class);
    }

    private static Intent payPage(Activity from) {
        // Waits for the asynchronous start, then checks that it targets the web pay page.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(PayWebView.class.getName(), web.getComponent().getClassName());
        return web;
    }

    private static void inCart(Store.Period p, int num) {
        // Writes a cart row directly, bypassing the product page.
        ShoppingCar c = new ShoppingCar();
        c.setShopId(p.id);
        c.setTitle(p.goods.title);
        c.setNum(num);
        c.save();
    }

    /**
     * Counts of all cart rows, printed as a list such as [20, 10].
     */
    private static String nums() {
        List<Integer> nums = new ArrayList<>();
        for (ShoppingCar c : DataSupport.findAll(ShoppingCar.class)) nums.add(c.getNum());
        return nums.toString();
    }

    private static void click(ListView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        // Idling the looper lets the list redraw before the next assertion reads it.
        ShadowLooper.idleMainLooper();
    }
}
