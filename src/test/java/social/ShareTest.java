/*
 * Builds posts through the app's own HTTP client, then checks the share screens against the shop
 * server. These are the share tab, a goods' share list, the user's own shares, another user's
 * page, and the posting and comment screens. The checks cover rows, likes, paging, reused row
 * views and error answers. Several helpers drive Android by hand where Robolectric would not:
 * scrollToEnd and layOutRows push the list, and pickPhoto and putPhoto fill the media store so the
 * posting screen reads a real file. answering() runs its block while the given path gets the given
 * reply.
 */
package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.CommentActivity;
import activity.OthersShoppHistory;
import activity.SunActivity;
import activity.SunCommodity;
import activity.UserSunActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import application.GlobalApplication;
import bean.TheSun;
import com.alibaba.fastjson.JSON;
import com.taldevex.kg.MainActivity;
import com.taldevex.kg.ProductActivity;
import com.taldevex.kg.R;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import model.ClickLike;
import org.apache.http.Header;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import shopserver.Store;

/** The 晒单 tab, likes, comments, a goods' posts, my posts and posting a share. */
public class ShareTest extends SocialTest {
    /**
     * The MainActivity behind the latest shareTab() call; tests read started intents from it.
     */
    private MainActivity main;

    /** Posts a share on each period through the app's client and waits for the answers. */
    private void post(Store.Period... periods) throws Exception {
        File photo = photo();
        // A one-slot array so the anonymous handlers can count; only successes count, so a failed
        // post leaves the wait unmet.
        int[] done = {0};
        for (Store.Period p : periods)
            AsyncHttpRestClient.setShaidan(RuntimeEnvironment.getApplication(), GlobalApplication.token, user.uid, p.id, "晒" + p.id, "好", photo, null, null,
                    new AsyncHttpResponseHandler() {
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            done[0]++;
                        }

                        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                        }
                    });
        until(() -> done[0] == periods.length);
    }

    private ListView shareTab() {
        // Each call builds a new MainActivity, so a later call fetches the list from the server
        // again.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting_layout).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = main.findViewById(R.id.sun_ListView);
        // Waits for the first page only.
        until(() -> list.getCount() > 0);
        return list;
    }

    private static void scrollToEnd(AbsListView list) {
        // Selecting the last item and forcing a measure and layout at the current size brings the
        // end into view.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The list lays its rows out again, as a layout pass or a touch-mode or focus change makes it do. */
    private static void layOutRows(AbsListView list) {
        // A ListView updates getCount() while laying out its children, so this makes the count
        // reflect the adapter's latest change.
        ReflectionHelpers.callInstanceMethod(list, "layoutChildren");
    }

    private static String likes(ListView list) {
        return text(row(list, 0), R.id.click_a_like);
    }

    /** Taps the slot, then the popup's camera or album button; the intent that the button started. */
    private static Intent source(SunActivity s, int slot, int button) {
        s.findViewById(slot).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        // The popup must close on the button tap; the result is the intent that was started for a
        // result.
        return shadowOf(s).getNextStartedActivityForResult().intent;
    }

    /** Writes a photo to the file of the media row. */
    private static void putPhoto(SunActivity s, Uri row) throws Exception {
        // The DATA column gives the file path behind the media row. The folders are created and
        // the test photo is copied there, so the screen decodes a real image.
        try (Cursor c = s.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            Files.copy(photo().toPath(), file.toPath());
        }
    }

    /** Picks a photo for a slot from the album as the user does: the slot, the popup's album button, the picked picture back. */
    private static void pickPhoto(SunActivity s, int slot) throws Exception {
        Intent pick = source(s, slot, R.id.album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
        // Inserting into the collection the pick intent names yields a new row URI, handed back as
        // the picked data, as a gallery would.
        Uri picked = s.getContentResolver().insert(pick.getData(), picture);
        putPhoto(s, picked);
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static SunActivity sunActivity(Store.Period p) {
        return Robolectric.buildActivity(SunActivity.class, new Intent(RuntimeEnvironment.getApplication(), SunActivity.class).putExtra("shopId", p.id)).setup().get();
    }

    @Test
    public void shareTabListsPostsNewestFirstAndPagesOn() throws Exception {
        fresh();
        Store.Period[] won = new Store.Period[9];
        // Nine wins, all posted, so the first page of ten holds the nine new posts, newest first,
        // and one more.
        for (int i = 0; i < won.length; i++) won[i] = win();
        post(won);
        ListView list = shareTab();
        assertEquals(10, list.getCount());
        Set<String> mine = new HashSet<>();
        for (Store.Period p : won) mine.add("晒" + p.id);
        // remove() fails on a duplicate or a foreign title, so rows 0 to 8 are exactly the nine
        // new posts.
        for (int i = 0; i < won.length; i++) assertTrue(mine.remove(text(row(list, i), R.id.comm_name)));
        assertEquals(user.nickName, text(row(list, 0), R.id.user_name));
        assertEquals("羡慕(0)", likes(list));
        scrollToEnd(list);
        until(() -> list.getCount() > 10);
        Set<Integer> ids = new HashSet<>();
        // Distinct shaidan ids across all rows show the next page doesn't repeat the first.
        for (int i = 0; i < list.getCount(); i++) ids.add(((TheSun) list.getAdapter().getItem(i)).getShaidanId());
        assertEquals(list.getCount(), ids.size());

        // A post without images, drawn into a recycled row that showed one with images, shows none.
        View recycled = row(list, 0);
        ((TheSun) list.getAdapter().getItem(1)).setImgArr(null);
        // Row 0's view passed as convertView is redrawn as post 1, now without images; its image
        // tap must start nothing.
        list.getAdapter().getView(1, recycled, list).findViewById(R.id.share_img1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(((ImageView) recycled.findViewById(R.id.share_img1)).getDrawable());
    }

    @Test
    public void likeCountsOncePerUserAndPostAndIsRemembered() {
        fresh();
        ListView list = shareTab();
        TheSun sun = (TheSun) list.getAdapter().getItem(0);
        // The count is read from the data, so the test doesn't depend on likes made earlier.
        int n = sun.getEnvyNum();
        // The shown count rises at once on tap; the local ClickLike row only appears after the
        // answer.
        row(list, 0).findViewById(R.id.click_a_like).performClick();
        assertEquals("羡慕(" + (n + 1) + ")", likes(list));
        until(() -> DataSupport.findAll(ClickLike.class).size() == 1);
        assertEquals(sun.getShaidanId(), DataSupport.findAll(ClickLike.class).get(0).getShaidan_id());
        // A second tap by the same user changes nothing, and a new share tab shows the server kept
        // n + 1.
        row(list, 0).findViewById(R.id.click_a_like).performClick();
        assertEquals("羡慕(" + (n + 1) + ")", likes(list));
        assertEquals("羡慕(" + (n + 1) + ")", likes(list = shareTab()));
        // With the local record gone the app sends the like again. The server answers retCode 300,
        // logged under click, no record is saved and the count stays.
        DataSupport.deleteAll(ClickLike.class);
        row(list, 0).findViewById(R.id.click_a_like).performClick();
        until(() -> ShadowLog.getLogsForTag("click").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("click").get(1).msg.contains("\"retCode\":300"));
        assertTrue(DataSupport.findAll(ClickLike.class).isEmpty());
        assertEquals("羡慕(" + (n + 1) + ")", likes(shareTab()));
        // A new user's like is counted, giving n + 2.
        fresh();
        row(list = shareTab(), 0).findViewById(R.id.click_a_like).performClick();
        until(() -> DataSupport.findAll(ClickLike.class).size() == 1);
        assertEquals("羡慕(" + (n + 2) + ")", likes(shareTab()));
    }

    @Test
    public void newCommentShowsAndItsCountGoesBackToTheShareTab() throws Exception {
        fresh();
        ListView list = shareTab();
        TheSun sun = (TheSun) list.getAdapter().getItem(0);
        int n = sun.getCommentNum();
        row(list, 0).findViewById(R.id.comment).performClick();
        // The comment button starts CommentActivity for a result, passing the post's shaidanId.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(sun.getShaidanId(), open.getIntExtra("shaidanId", 0));
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        ListView comments = c.findViewById(R.id.comment_listview);
        until(() -> comments.getCount() == n);
        EditText input = c.findViewById(R.id.content_ed);
        input.setText("真棒");
        c.findViewById(R.id.publish).performClick();
        // Publishing clears the input at once, before any answer.
        assertEquals("", input.getText().toString());
        until(() -> comments.getCount() == n + 1);
        // New comments show at the top.
        assertEquals("真棒", text(row(comments, 0), R.id.content));
        assertEquals(user.nickName, text(row(comments, 0), R.id.user_name));
        input.setText("再来");
        c.findViewById(R.id.publish).performClick();
        // the list lays its rows out between the post's answer and page 1's
        for (long end = System.currentTimeMillis() + 10000; ShadowLog.getLogsForTag("add").size() < 2; Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        layOutRows(comments);
        until(() -> comments.getCount() == n + 2);
        assertEquals("再来", text(row(comments, 0), R.id.content));
        c.findViewById(R.id.back_img).performClick();
        // Leaving returns 150 with num, the 2 comments added here, which the share tab adds to the
        // row: n + 2.
        assertEquals(150, shadowOf(c).getResultCode());
        assertEquals(2, shadowOf(c).getResultIntent().getIntExtra("num", 0));
        shadowOf(main).receiveResult(open, 150, shadowOf(c).getResultIntent());
        assertEquals("评论(" + (n + 2) + ")", text(row(list, 0), R.id.comment));
    }

    @Test
    public void goodsPostsShowOnlyThatGoods() {
        Store.Goods phone = server.store.goods(1);
        Activity product = Robolectric.buildActivity(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("shopId", phone.current().id)).setup().get();
        product.findViewById(R.id.product_sun_text).performClick();
        SunCommodity s = Robolectric.buildActivity(SunCommodity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        ListView list = s.findViewById(R.id.sun_ListView);
        until(() -> list.getCount() > 0);
        boolean seeded = false;
        for (int i = 0; i < list.getCount(); i++) {
            // Every row's shopId is a period of goods 1.
            assertEquals(phone, server.store.period(((TheSun) list.getAdapter().getItem(i)).getShopId()).goods);
            seeded |= text(row(list, i), R.id.comm_name).equals("一元中了手机!");
            // Times have two-digit date parts and a time of day.
            assertTrue(text(row(list, i), R.id.time).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        assertTrue(seeded);
        row(list, 0).findViewById(R.id.comment).performClick();
        // Here the comment button starts the comment screen directly, not for a result.
        assertEquals(((TheSun) list.getAdapter().getItem(0)).getShaidanId(), shadowOf(s).getNextStartedActivity().getIntExtra("shaidanId", 0));
    }

    @Test
    public void myPostsAndMyWinsNotYetPosted() throws Exception {
        fresh();
        // Two wins: one posted, one left for the not-yet-posted tab.
        Store.Period posted = win(), open = win();
        post(posted);
        UserSunActivity a = Robolectric.buildActivity(UserSunActivity.class).setup().get();
        ListView mine = a.findViewById(R.id.sun_ListView), notYet = a.findViewById(R.id.not_sun_listview);
        until(() -> mine.getCount() == 1);
        assertEquals("晒" + posted.id, text(row(mine, 0), R.id.comm_name));
        a.findViewById(R.id.sun_not).performClick();
        until(() -> notYet.getCount() == 1);
        // The posted list hides while the other tab shows.
        assertEquals(View.GONE, mine.getVisibility());
        assertEquals(open.goods.title, text(row(notYet, 0), R.id.not_sun_comm_name));
        assertEquals("" + open.winCode, text(row(notYet, 0), R.id.lucky_code));
        row(notYet, 0).findViewById(R.id.lock_text).performClick();
        // The lock text starts the posting screen for that period.
        Intent post = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SunActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(open.id, post.getIntExtra("shopId", 0));
    }

    @Test
    public void postingAShareWithAnAlbumPhotoShowsItInTheShareTab() throws Exception {
        fresh();
        Store.Period p = win();
        SunActivity s = sunActivity(p);
        pickPhoto(s, R.id.updata_img1);
        // The picked photo shows as a bitmap 150 wide.
        assertEquals(150, ((BitmapDrawable) ((ImageView) s.findViewById(R.id.updata_img1)).getDrawable()).getBitmap().getWidth());
        ((EditText) s.findViewById(R.id.user_ed)).setText("很好用");
        s.findViewById(R.id.up_data).performClick();
        // Without a title the post is refused with a toast.
        assertEquals("晒单标题不能为空", toast());
        ((EditText) s.findViewById(R.id.title)).setText("新手机到了");
        s.findViewById(R.id.up_data).performClick();
        until(s::isFinishing);
        assertEquals("晒单成功,快去看看吧", ShadowToast.getTextOfLatestToast());
        TheSun top = (TheSun) shareTab().getAdapter().getItem(0);
        assertEquals("新手机到了", top.getTitle());
        assertEquals(p.id, top.getShopId());
        String url = JSON.parseArray(top.getImgArr(), String.class).get(0);
        // The first image URL names a stored image by key, the last segment minus its
        // four-character extension, and the stored image must hold bytes.
        assertTrue(server.store.image(url.substring(url.lastIndexOf('/') + 1, url.length() - 4)).length > 0);
    }

    @Test
    public void sharingAPeriodNotWonIsRefused() throws Exception {
        fresh();
        // This new user didn't win period 0 of goods 1, so the share is refused.
        SunActivity s = sunActivity(server.store.goods(1).periods.get(0));
        pickPhoto(s, R.id.updata_img);
        ((EditText) s.findViewById(R.id.title)).setText("不是我的");
        ((EditText) s.findViewById(R.id.user_ed)).setText("试试");
        s.findViewById(R.id.up_data).performClick();
        assertEquals("只能晒自己获得的商品", toast());
        assertFalse(s.isFinishing());
    }

    @Test
    public void myPostsReloadAnsweredWithAnErrorOrAnEmptyBodyEmptiesTheList() throws Exception {
        fresh();
        post(win());
        UserSunActivity a = Robolectric.buildActivity(UserSunActivity.class).setup().get();
        ListView mine = a.findViewById(R.id.sun_ListView);
        until(() -> mine.getCount() == 1);
        // While the own-shares path answers retCode 500, switching tabs refetches; the second
        // mylist log marks that answer.
        answering("/native/index/userShaidan", r -> "{\"retCode\":500,\"retMessage\":\"服务器忙\"}", () -> {
            a.findViewById(R.id.sun_not).performClick();
            until(() -> ShadowLog.getLogsForTag("mylist").size() == 2);
        });
        // The count only updates on layout. The error empties the list and shows its message in
        // sun_null_text.
        layOutRows(mine);
        assertEquals(0, mine.getCount());
        assertEquals("服务器忙", text(a, R.id.sun_null_text));
        // An empty body empties the list too.
        answering("/native/index/userShaidan", r -> "", () -> {
            a.findViewById(R.id.the_sun).performClick();
            until(() -> ShadowLog.getLogsForTag("mylist").size() == 3);
        });
        assertEquals(0, mine.getCount());
    }

    /** Row 1 drawn into the view that row 0 was drawn into, as a scrolled list reuses it. */
    private static View reused(ListView list) {
        // Row 0 is drawn into a new view, then that view is passed as convertView for row 1.
        return list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
    }

    @Test
    public void aPostWithoutPicturesDropsThePicturesOfTheRowItReuses() {
        // Post 1 has one image; post 2 has no imgArr key at all.
        String posts = "[{\"shaidanId\":1,\"title\":\"有图\",\"imgArr\":[\"" + Store.img("s1") + "\"]},{\"shaidanId\":2,\"title\":\"无图\"}]";
        View[] rows = new View[2];
        answering("/native/index/goodsShaidan", r -> "{\"retCode\":200,\"listInfo\":" + posts + "}", () -> {
            SunCommodity s = Robolectric.buildActivity(SunCommodity.class, new Intent(RuntimeEnvironment.getApplication(), SunCommodity.class)
                    .putExtra("shopId", server.store.goods(1).current().id)).setup().get();
            ListView list = s.findViewById(R.id.sun_ListView);
            until(() -> list.getCount() == 2);
            rows[0] = reused(list);
        });
        fresh();
        answering("/native/index/userShaidan", r -> "{\"retCode\":200,\"yListInfo\":" + posts + "}", () -> {
            UserSunActivity a = Robolectric.buildActivity(UserSunActivity.class).setup().get();
            ListView mine = a.findViewById(R.id.sun_ListView);
            until(() -> mine.getCount() == 2);
            rows[1] = reused(mine);
        });
        for (View row : rows) {
            assertEquals("无图", text(row, R.id.comm_name));
            assertNull(((ImageView) row.findViewById(R.id.share_img1)).getDrawable());
        }
        // On the own-shares list the image slot's tag is cleared as well.
        assertNull(rows[1].findViewById(R.id.share_img1).getTag());
    }

    @Test
    public void anotherUsersPageShowsTheirPosts() throws Exception {
        fresh();
        Store.Period p = win();
        post(p);
        // other keeps the poster; fresh() then switches to a new viewer.
        Store.User other = user;
        fresh();
        OthersShoppHistory h = Robolectric.buildActivity(OthersShoppHistory.class, new Intent(RuntimeEnvironment.getApplication(), OthersShoppHistory.class)
                .putExtra("uid", other.uid)).setup().get();
        GridView posts = h.findViewById(R.id.him_shaidan_listview);
        h.findViewById(R.id.him_shaidan_radio).performClick();
        until(() -> posts.getCount() == 1);
        assertEquals("晒" + p.id, text(row(posts, 0), R.id.comm_name));
        assertEquals(other.nickName, text(row(posts, 0), R.id.user_name));
        // Leaving and returning refetches (the second Hiss log); the count staying at 1 shows the
        // rows are replaced, not added to.
        h.findViewById(R.id.history_radio).performClick();
        h.findViewById(R.id.him_shaidan_radio).performClick();
        until(() -> ShadowLog.getLogsForTag("Hiss").size() == 2);
        assertEquals(1, posts.getCount());
    }

    @Test
    public void aFailedUploadClosesTheDialogAndSaysSo() throws Exception {
        fresh();
        SunActivity s = sunActivity(win());
        pickPhoto(s, R.id.updata_img);
        ((EditText) s.findViewById(R.id.title)).setText("新手机到了");
        ((EditText) s.findViewById(R.id.user_ed)).setText("很好用");
        // the upload is answered with a redirect to a page that isn't there, so the request fails
        answering("/native/index/setShaidan", r -> new URI(Store.ROOT + "/gone"), () -> {
            s.findViewById(R.id.up_data).performClick();
            // The progress dialog is up when the failure toast shows.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("晒单失败", toast());
        });
        // After the failure the dialog is closed and the screen stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(s.isFinishing());
    }

    @Test
    public void aCancelledCameraOrAnAlbumRowWithoutAFileKeepsNoPictureAndACaptureWithDataShows() throws Exception {
        fresh();
        SunActivity s = sunActivity(win());
        ImageView slot = s.findViewById(R.id.updata_img);
        // The slot's placeholder, kept to prove that it is never replaced below.
        Drawable empty = slot.getDrawable();
        Intent shot = source(s, R.id.updata_img, R.id.camera);
        // A cancelled camera leaves no picture, so submit asks for one.
        shadowOf(s).receiveResult(shot, Activity.RESULT_CANCELED, null);
        ((EditText) s.findViewById(R.id.title)).setText("新手机到了");
        ((EditText) s.findViewById(R.id.user_ed)).setText("很好用");
        s.findViewById(R.id.up_data).performClick();
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());
        Intent pick = source(s, R.id.updata_img, R.id.album);
        // Row 999999 was never inserted, so no file backs it and the slot keeps its placeholder.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "999999")));
        assertSame(empty, slot.getDrawable());
        shot = source(s, R.id.updata_img, R.id.camera);
        // The camera intent names its output URI in EXTRA_OUTPUT; with the photo written there, an
        // OK result with an empty intent shows it, 150 wide.
        putPhoto(s, shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(s).receiveResult(shot, Activity.RESULT_OK, new Intent());
        assertEquals(150, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());
    }
}
