/*
 * Drives the account screens under Robolectric against a test shop server whose store the tests
 * read and edit directly. Users are created there or through the register screen, sent codes are
 * read back from it, and passwords are compared as md5 hashes. Each test checks toasts, the
 * GlobalApplication login statics and the LitePal rows. loggedOut() resets only the statics, so a
 * later MainActivity start must log in again from the saved LoginMsg row.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.FindPsw;
import activity.LoginActivity;
import activity.RegisterActivity;
import activity.SetActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import application.GlobalApplication;
import com.alibaba.fastjson.JSONObject;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.R;
import java.util.List;
import lib.AESEncryption;
import model.LoginMsg;
import model.ShoppingCar;
import model.User;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import shopserver.Store;
import support.AppTest;

/** Register, login and the saved login, wrong password, find password, logout, the user tab and 版本更新. */
public class AccountTest extends AppTest {
    /**
     * Registers a user straight in the store under a new phone with password secret1, stored as
     * its md5, the same form a registration through the app leaves.
     */
    private Store.User freshUser() {
        return server.store.register(freshPhone(), Store.md5("secret1"));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clears earlier toasts before the click, so the returned text belongs to this click alone.
     */
    private static String click(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return toast();
    }


    /** The statics as a new start of the app finds them. */
    private static void loggedOut() {
        // LitePal rows stay in place, so the saved login survives as it would across a restart.
        GlobalApplication.token = null;
        GlobalApplication.user_id = 0;
        GlobalApplication.isLogin = false;
    }

    @Test
    public void registerThenLoginThenStartLogsInFromTheSavedLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Activity register = next(login, RegisterActivity.class);
        String phone = freshPhone();
        type(register, R.id.register_name, phone);
        assertEquals("验证码已发送", click(register, R.id.send_code_btn));
        type(register, R.id.register_psw, "pass99");
        // The code typed is whatever the store last sent to this phone.
        type(register, R.id.register_code, "" + server.store.lastCode(phone));
        assertEquals("注册成功,请登录", click(register, R.id.register_btn));
        // The finished register screen hands back to the same login activity, which is reused
        // below.
        assertTrue(register.isFinishing());
        Store.User user = server.store.userByPhone(phone);
        // The store keeps the md5 of the typed password, not the plain text.
        assertEquals(Store.md5("pass99"), user.password);

        type(login, R.id.user_name, phone);
        type(login, R.id.user_psw, "pass99");
        login.findViewById(R.id.login_btn).performClick();
        // Login answers asynchronously; the screen finishing marks that it succeeded.
        until(login::isFinishing);
        assertTrue(GlobalApplication.isLogin);
        assertEquals(user.uid, GlobalApplication.user_id);
        assertEquals(user, server.store.userByToken(GlobalApplication.token));
        List<LoginMsg> saved = DataSupport.findAll(LoginMsg.class);
        assertEquals(1, saved.size());
        // The saved row holds the phone encrypted; decrypting it with AESEncryption must give back
        // the typed phone.
        assertEquals(phone, AESEncryption.decrypt(saved.get(0).getUsername()));

        loggedOut();
        // A start with cleared statics must log in from the saved row alone and cache the profile
        // as a User row.
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> GlobalApplication.isLogin);
        assertEquals(user.uid, GlobalApplication.user_id);
        assertEquals(user, server.store.userByToken(GlobalApplication.token));
        assertEquals(user.nickName, DataSupport.findFirst(User.class).getNickName());
    }

    @Test
    public void theNextLoginReplacesAStaleSavedLogin() {
        Store.User user = freshUser();
        login(user.phone, "secret1");
        // Changing the hash in the store makes the saved login stale without the app knowing.
        user.password = Store.md5("changed");
        loggedOut();
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The automatic login at start shows the server's refusal and leaves the user logged out.
        assertEquals("用户名或密码错误", toast());
        assertFalse(GlobalApplication.isLogin);
        // The next manual login must leave a saved row that works, as the start after it shows.
        login(user.phone, "changed");
        loggedOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> GlobalApplication.isLogin);
        assertEquals(user.uid, GlobalApplication.user_id);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name, freshUser().phone);
        type(login, R.id.user_psw, "wrong");
        assertEquals("用户名或密码错误", click(login, R.id.login_btn));
        // A refused login keeps the screen open and leaves no token or saved row.
        assertFalse(login.isFinishing());
        assertFalse(GlobalApplication.isLogin);
        assertNull(GlobalApplication.token);
        assertEquals(0, DataSupport.findAll(LoginMsg.class).size());
    }

    @Test
    public void findPasswordSetsTheNewPassword() {
        Store.User user = freshUser();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_psw).performClick();
        Activity find = next(login, FindPsw.class);
        type(find, R.id.find_phone, user.phone);
        assertEquals("验证码已发送", click(find, R.id.send_code_btn));
        type(find, R.id.psw, "newpass");
        type(find, R.id.new_psw, "newpass");
        // A wrong code is refused before the real one, read from the store, is accepted.
        type(find, R.id.chage_code, "12345678901");
        assertEquals("验证码错误", click(find, R.id.new_btn));
        type(find, R.id.chage_code, "" + server.store.lastCode(user.phone));
        assertEquals("修改成功,请登录", click(find, R.id.new_btn));
        assertTrue(find.isFinishing());
        // The store's User object is the one the server changed, so its hash shows the new
        // password.
        assertEquals(Store.md5("newpass"), user.password);
        login(user.phone, "newpass");
        assertEquals(user.uid, GlobalApplication.user_id);
    }

    @Test
    public void userTabShowsTheMemberCentreAndLogoutClearsTheLogin() {
        Store.User user = freshUser();
        // Balance and points are set in the store before login so the member centre can show them.
        user.money = 12.5;
        user.score = 30;
        login(user.phone, "secret1");
        // An empty cart row that logout must delete.
        new ShoppingCar().save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.user_layout).performClick();
        // The tab builds its views after the click, so the wait first checks the field exists,
        // then that it shows the balance.
        until(() -> main.findViewById(R.id.user_money) != null && text(main, R.id.user_money).equals("12.5"));
        // the start's login and the tab's two profile loads answer before the logout, so no late answer writes after it
        until(() -> ShadowLog.getLogsForTag("login_res").size() == 2 && ShadowLog.getLogsForTag("user_srt").size() == 2);
        assertEquals(user.nickName + "    ID:" + user.uid, text(main, R.id.user_id));
        assertEquals("30", text(main, R.id.user_integral));
        assertEquals("充值", text(main, R.id.recharge_btn));

        main.findViewById(R.id.set_img).performClick();
        Activity set = next(main, SetActivity.class);
        // Logout must clear every LitePal table the session wrote (saved login, cart, cached user)
        // and all three statics.
        set.findViewById(R.id.login_out).performClick();
        assertTrue(set.isFinishing());
        assertEquals(0, DataSupport.findAll(LoginMsg.class).size());
        assertEquals(0, DataSupport.findAll(ShoppingCar.class).size());
        assertEquals(0, DataSupport.findAll(User.class).size());
        assertFalse(GlobalApplication.isLogin);
        assertNull(GlobalApplication.token);
        assertEquals(0, GlobalApplication.user_id);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets any start-up work finish; with no saved row, nothing logs in.
        ShadowLooper.idleMainLooper();
        assertFalse(GlobalApplication.isLogin);

        // the next login caches the user in a new row, which the start and the user tab keep up to date
        login(user.phone, "secret1");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's login writes the cached User row; waiting for it keeps the tab's own write
        // below from racing it.
        until(() -> DataSupport.findFirst(User.class) != null);
        user.money = 4;
        again.findViewById(R.id.user_layout).performClick();
        // Two more profile loads from the tab bring the log count to 4, and the cached money then
        // reads 4.0, the form the tab writes.
        until(() -> ShadowLog.getLogsForTag("user_srt").size() == 4 && "4.0".equals(DataSupport.findFirst(User.class).getMoney()));
        user.money = 5;
        Robolectric.buildActivity(MainActivity.class).setup();
        // A start writes the same balance in two-decimal form, 5.00, so the row is kept current
        // from both places in their own formats.
        until(() -> "5.00".equals(DataSupport.findFirst(User.class).getMoney()));
    }

    @Test
    public void userTabClosedBeforeItsProfileArrives() {
        Store.User user = freshUser();
        login(user.phone, "secret1");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.user_layout).performClick();
        // Runs the fragment transaction now, so the tab exists and has sent its request before the
        // activity is torn down.
        app.get().getSupportFragmentManager().executePendingTransactions();
        app.pause().stop().destroy();
        // Passes once both profile answers have arrived after destroy without the app failing.
        until(() -> ShadowLog.getLogsForTag("user_srt").size() == 2);
    }

    @Test
    public void versionUpdateSaysUpToDateOrShowsTheNewVersion() {
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // With the seeded version unchanged, the check reports that the app is up to date.
        assertEquals("已是最新版本", click(set, R.id.version_update));
        JSONObject version = server.store.seed.getJSONObject("version");
        String current = version.getString("version");
        try {
            // Raising the seeded version makes the next check find an update; the finally block
            // restores it so later tests see the seed as it was.
            version.put("version", "1.10");
            set.findViewById(R.id.version_update).performClick();
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.10", shadowOf(dialog).getTitle().toString());
            // The dialog must show the new version in its title and the seed's download URL in its
            // message.
            assertTrue(shadowOf(dialog).getMessage().toString().contains(version.getString("downloadUrl")));
        } finally {
            version.put("version", current);
        }
    }

    @Test
    public void registerRefusals() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = freshPhone();
        // Dropping the first digit leaves a phone one digit short, which both buttons refuse.
        type(register, R.id.register_name, phone.substring(1));
        type(register, R.id.register_psw, "pass99");
        type(register, R.id.register_code, "123456");
        assertEquals("请输入有效手机号", click(register, R.id.send_code_btn));
        assertEquals("手机号码有误", click(register, R.id.register_btn));
        type(register, R.id.register_name, phone);
        type(register, R.id.register_code, "");
        assertEquals("验证码为空", click(register, R.id.register_btn));
        assertEquals("验证码已发送", click(register, R.id.send_code_btn));
        // For a six-digit code this is never the sent one: 123456 gives 223457 and 950000 gives
        // 150001.
        type(register, R.id.register_code, "" + (server.store.lastCode(phone) % 900000 + 100001));
        assertEquals("验证码错误", click(register, R.id.register_btn));
        type(register, R.id.register_code, "12345678901");
        assertEquals("验证码错误", click(register, R.id.register_btn));
        // None of the refused attempts created the user.
        assertNull(server.store.userByPhone(phone));
        assertFalse(register.isFinishing());

        Store.User taken = freshUser();
        type(register, R.id.register_name, taken.phone);
        assertEquals("该手机号已注册", click(register, R.id.send_code_btn));
        // A phone that is already registered gets no code, so lastCode reads 0 for it.
        assertEquals(0, server.store.lastCode(taken.phone));
    }
}
