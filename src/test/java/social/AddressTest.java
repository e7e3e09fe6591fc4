/*
 * Tests the address list and form: adding, editing, refusal of incomplete input and the
 * one-default rule, checked through list rows and the LitePal table. The list screen starts the
 * form for a result. Robolectric doesn't deliver that result, so save() submits the form, checks
 * its toast and result code, and hands the result back to the list, which clears and reloads.
 * manage and list belong to the list screen last opened by openList(); form() and save() act on
 * it.
 */
package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.AddressActivity;
import activity.AddressManageActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import bean.AddressBean;
import com.taldevex.kg.R;
import model.Address;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import shopserver.Store;

/** Adding, listing and editing addresses (AddressManageActivity, AddressActivity), and the rules they rest on. */
public class AddressTest extends SocialTest {
    private AddressManageActivity manage;
    private ListView list;

    private void openList() {
        manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        list = manage.findViewById(R.id.manger_list);
    }

    /** Opens the form from the list: the add button, or the row given. */
    private AddressActivity form(int row) {
        // A negative row opens a blank form for a new address; any other value edits that row.
        // Both paths start the form for a result, and its intent is used to build the form.
        if (row < 0) manage.findViewById(R.id.add_address).performClick();
        else row(list, row).findViewById(R.id.address_root).performClick();
        return Robolectric.buildActivity(AddressActivity.class, shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void fill(AddressActivity a, String name, String phone, String city, boolean isDefault) {
        // Province, district and street are fixed; values and ids pair up index by index.
        String[] values = {name, phone, "浙江", city, "西湖区", "文三路1号"};
        int[] ids = {R.id.name_ed, R.id.phone_ed, R.id.province_ed, R.id.city_ed, R.id.region_ed, R.id.address_ed};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        ((CheckBox) a.findViewById(R.id.default_chackBox)).setChecked(isDefault);
    }

    /** Submits the form, hands its result back to the list as Android does and waits for the list of n rows. */
    private void save(AddressActivity a, int n) {
        a.findViewById(R.id.Submit).performClick();
        // Saving waits on the server, so the test waits for the form to finish.
        until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(a).getResultCode());
        // The list's result handler gets code 100 and no data intent.
        shadowOf(manage).receiveResult(a.getIntent(), 100, null);
        // Straight after the result the list is empty, so it clears before it reloads rather than
        // appending; the wait then expects exactly n rows.
        assertEquals(0, list.getAdapter().getCount());
        until(() -> list.getAdapter().getCount() == n);
    }

    private boolean isDefault(int row) {
        // The default is marked by an image in isdefule; no drawable means not default.
        return ((ImageView) row(list, row).findViewById(R.id.isdefule)).getDrawable() != null;
    }

    @Test
    public void addListAndEditAnAddress() {
        fresh();
        openList();
        AddressActivity a = form(-1);
        assertEquals("新增收货地址", text(a.getWindow().getDecorView(), R.id.top_text));
        fill(a, "张三", "13912345678", "杭州", true);
        save(a, 1);
        assertEquals("张三", text(row(list, 0), R.id.user_name));
        assertEquals("13912345678", text(row(list, 0), R.id.phone));
        assertEquals("浙江 杭州 西湖区  文三路1号", text(row(list, 0), R.id.address));
        assertTrue(isDefault(0));
        int id = ((AddressBean) list.getAdapter().getItem(0)).getId();
        // The saved address is also stored locally under its server id, exactly once.
        assertEquals(1, DataSupport.findAll(Address.class).stream().filter(row -> row.getAddress_id() == id).count());
        a = form(0);
        assertEquals("修改收货地址", text(a.getWindow().getDecorView(), R.id.top_text));
        assertEquals("杭州", ((EditText) a.findViewById(R.id.city_ed)).getText().toString());
        assertTrue(((CheckBox) a.findViewById(R.id.default_chackBox)).isChecked());
        ((EditText) a.findViewById(R.id.city_ed)).setText("宁波");
        save(a, 1);
        assertEquals("浙江 宁波 西湖区  文三路1号", text(row(list, 0), R.id.address));
        // Same id and still one row: editing updates the address instead of adding one.
        assertEquals(id, ((AddressBean) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void missingFieldIsRefused() {
        fresh();
        openList();
        AddressActivity a = form(-1);
        fill(a, "李四", "", "杭州", false);
        a.findViewById(R.id.Submit).performClick();
        assertEquals("请输入手机号码", toast());
        ShadowToast.reset();
        // A city of one space is refused like an empty one, so fields are checked after trimming.
        fill(a, "李四", "13912345678", " ", false);
        a.findViewById(R.id.Submit).performClick();
        assertEquals("请填写完整地址", toast());
        // Neither refusal finishes the form.
        assertFalse(a.isFinishing());
    }

    @Test
    public void oneDefaultAddressPerUser() {
        fresh();
        Store.User first = user;
        openList();
        AddressActivity a = form(-1);
        fill(a, "甲", "13900000001", "杭州", true);
        save(a, 1);
        a = form(-1);
        fill(a, "乙", "13900000002", "宁波", true);
        save(a, 2);
        // Making the second address default takes the mark off the first.
        assertFalse(isDefault(0));
        assertTrue(isDefault(1));
        // A second user's default must not clear the first user's; this is checked after logging
        // back in as the first user.
        fresh();
        openList();
        a = form(-1);
        fill(a, "丙", "13900000003", "温州", true);
        save(a, 1);
        login(first.phone, "123456");
        openList();
        until(() -> list.getCount() == 2);
        assertTrue(isDefault(1));
    }
}
