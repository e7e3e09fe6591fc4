package support;

import activity.LoginActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import application.GlobalApplication;
import butterknife.internal.DebouncingOnClickListener;
import com.taldevex.kg.R;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import shopserver.ShopServer;

/** Base of the app's job tests: the stand-in shop server runs, and each test starts logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = ShopServer.start();
        // ButterKnife's click listeners share one static switch, turned back on by a posted task that a
        // test ending before the looper runs it would lose.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        ShopServer.payPageAnswersPaid = false;
        GlobalApplication.token = null;
        GlobalApplication.user_id = 0;
        GlobalApplication.isLogin = false;
        GlobalApplication.OtherHistory = null;
        GlobalApplication.timefragent = 0;
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a toast and returns its text. */
    public static String toast() {
        until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A phone number no account has yet. */
    protected String freshPhone() {
        String phone;
        do phone = "139" + (10000000 + new Random().nextInt(90000000)); while (server.store.userByPhone(phone) != null);
        return phone;
    }

    /** Starts the screen the given one started last, checked to be of the class, with the app's intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Row i of a list as its adapter draws it now. */
    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Logs in through LoginActivity as the user does. */
    public static void login(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.user_psw)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        until(login::isFinishing);
    }
}
