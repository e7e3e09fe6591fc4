// Part of the stand-in for the app's shop server (see README).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopRoutes.fail;
import static shopserver.ShopRoutes.raw;
import static shopserver.ShopServer.json;
import static shopserver.ShopServer.page;

/** Stand-in for the shop server's share posts, comments, likes, addresses and draw game, and for the upload at api.example/api.php. */
final class SocialRoutes {
    static final class Post {
        int id;
        Store.User user;
        Store.Period period;
        String title, content;
        long time;
        final List<String> imgs = new ArrayList<>();
        final Set<Integer> likes = new HashSet<>();
        final List<Object[]> comments = new ArrayList<>();
    }

    private final Store store;
    private final List<Post> posts = new ArrayList<>();
    private final Map<Integer, List<JSONObject>> addresses = new HashMap<>();
    private final Set<Integer> drawn = new HashSet<>();

    private SocialRoutes(Store store) {
        this.store = store;
    }

    static void register(ShopServer s) {
        SocialRoutes c = new SocialRoutes(s.store);
        c.seed();
        String p = "/native/index/";
        s.add(p + "shaidanList", r -> page(ok(), c.posts(null, null), r.getInt("page"), ShopRoutes.PAGE));
        s.add(p + "goodsShaidan", c::goodsShaidan);
        s.add(p + "userShaidan", c::userShaidan);
        s.add(p + "clickLike", c::clickLike);
        s.add(p + "commentList", c::commentList);
        s.add(p + "addComment", c::addComment);
        s.add(p + "setShaidan", c::setShaidan);
        s.add(p + "userAddress", c::userAddress);
        s.add(p + "setAddress", c::setAddress);
        s.add(p + "checkuser_sortilege", c::sortilege);
        s.add("/api.php", c::upload);
    }

    /** Seeded posts: each on the first won period of its goods, written by the winner. */
    private void seed() {
        JSONArray list = store.seed.getJSONArray("shaidan");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject j = list.getJSONObject(i);
            for (Store.Period period : store.goods(j.getIntValue("goods")).periods) {
                if (period.winner == null || period.shaidan || period.state() != Store.ANNOUNCED) continue;
                Post post = post(period.winner, period, j.getString("title"), j.getString("content"));
                post.time = Math.min(System.currentTimeMillis(), period.announce + 3600000L * (i + 1));
                for (int n = 1; n <= j.getIntValue("photos"); n++) post.imgs.add(Store.img("s" + post.id + "_" + n));
                post.likes.addAll(j.getJSONArray("likes").toJavaList(Integer.class));
                JSONArray comments = j.getJSONArray("comments");
                for (int k = 0; k < comments.size(); k++)
                    post.comments.add(new Object[]{store.user(comments.getJSONArray(k).getIntValue(0)), comments.getJSONArray(k).getString(1), post.time + 600000L * (k + 1)});
                break;
            }
        }
    }

    private synchronized Post post(Store.User user, Store.Period period, String title, String content) {
        Post post = new Post();
        post.id = store.nextId();
        post.user = user;
        post.period = period;
        post.title = title;
        post.content = content;
        post.time = System.currentTimeMillis();
        period.shaidan = true;
        posts.add(0, post);
        return post;
    }

    private synchronized Post post(int id) {
        for (Post post : posts) if (post.id == id) return post;
        return null;
    }

    /** The posts of a user or of a goods (null: all), newest first, as TheSun rows. */
    private synchronized List<Object> posts(Store.User user, Store.Goods goods) {
        List<Object> rows = new ArrayList<>();
        for (Post post : posts) {
            if (user != null && post.user != user || goods != null && post.period.goods != goods) continue;
            rows.add(json("shaidanId", post.id, "userName", post.user.nickName, "userImg", post.user.headImg, "shopId", post.period.id,
                    "qishu", post.period.qishu, "title", post.title, "content", post.content, "imgArr", post.imgs, "envyNum", post.likes.size(),
                    "commentNum", post.comments.size(), "time", goods == null ? raw(post.time, false) : ShopRoutes.dot(post.time), "status", 1));
        }
        return rows;
    }

    private static JSONObject ok() {
        return fail(200, "ok");
    }

    /** A page of rows under the key userShaidan reads; none (no key) hides the list. */
    private static JSONObject userPage(String key, List<Object> rows, Request r) {
        JSONObject a = page(ok(), rows, r.getInt("page"), ShopRoutes.PAGE);
        if (!rows.isEmpty()) a.put(key, a.get("listInfo"));
        a.remove("listInfo");
        return a;
    }

    private Object goodsShaidan(Request r) {
        Store.Period period = store.period(r.getInt("shopId"));
        if (period == null) return fail(404, "商品不存在");
        return page(ok(), posts(null, period.goods), 1, Integer.MAX_VALUE / 2);
    }

    /** A user's posts (type 1) or wins not yet posted; any logged-in user may read them. */
    private Object userShaidan(Request r) {
        Store.User u = store.userByToken(r.get("token")) == null ? null : store.user(r.getInt("uid"));
        if (u == null) return fail(401, "登录已失效,请重新登录");
        if (r.getInt("type") == 1) return userPage("yListInfo", posts(u, null), r);
        List<Object> rows = new ArrayList<>();
        for (Store.Period period : store.won(u)) {
            if (period.shaidan || period.state() != Store.ANNOUNCED) continue;
            rows.add(json("shopId", period.id, "qishu", period.qishu, "title", period.goods.title, "shopImg", period.goods.img,
                    "winningCode", period.winCode, "lotteryTime", raw(period.announce, false)));
        }
        return userPage("nListInfo", rows, r);
    }

    private synchronized Object clickLike(Request r) {
        Post post = post(r.getInt("shaidanId"));
        if (post == null) return fail(404, "晒单不存在");
        if (store.user(r.getInt("uid")) == null) return fail(401, "登录已失效,请重新登录");
        return post.likes.add(r.getInt("uid")) ? fail(200, "点赞成功") : fail(300, "已经点过赞了");
    }

    private synchronized Object commentList(Request r) {
        Post post = post(r.getInt("shaidanId"));
        if (post == null) return fail(404, "晒单不存在");
        List<Object> rows = new ArrayList<>();
        for (Object[] c : post.comments)
            rows.add(0, json("userName", ((Store.User) c[0]).nickName, "userImg", ((Store.User) c[0]).headImg, "content", c[1], "time", raw((Long) c[2], false)));
        return page(ok(), rows, 1, Integer.MAX_VALUE / 2);
    }

    private synchronized Object addComment(Request r) {
        Post post = post(r.getInt("shaidanId"));
        Store.User u = store.user(r.getInt("uid"));
        if (post == null) return fail(404, "晒单不存在");
        if (u == null) return fail(401, "登录已失效,请重新登录");
        String content = r.get("content");
        if (content == null || content.isEmpty()) return fail(400, "评论不能为空");
        post.comments.add(new Object[]{u, content, System.currentTimeMillis()});
        return fail(200, "评论成功");
    }

    /** Multipart parts by name; the text parts also go into r.form. */
    private static Map<String, byte[]> parts(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!r.contentType.startsWith("multipart/form-data") || !b.find()) return parts;
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(0, head)));
            if (head < 0 || !name.find()) continue;
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            if (!part.substring(0, head).contains("filename="))
                r.form.put(name.group(1), new String(parts.get(name.group(1)), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private Object setShaidan(Request r) {
        Map<String, byte[]> parts = parts(r);
        Store.User u = store.user(r.getInt("uid"), r.get("token"));
        Store.Period period = store.period(r.getInt("shopId"));
        if (u == null) return fail(401, "登录已失效,请重新登录");
        if (period == null || period.winner != u || period.state() != Store.ANNOUNCED) return fail(403, "只能晒自己获得的商品");
        if (r.get("title") == null || r.get("title").isEmpty() || r.get("content") == null || r.get("content").isEmpty())
            return fail(400, "标题和内容不能为空");
        List<byte[]> photos = new ArrayList<>();
        for (String name : new String[]{"photo1", "photo2", "photo3"}) if (parts.get(name) != null && parts.get(name).length > 0) photos.add(parts.get(name));
        if (photos.isEmpty()) return fail(400, "请选择上传图片");
        synchronized (this) {
            if (period.shaidan) return fail(300, "该商品已晒单");
            Post post = post(u, period, r.get("title"), r.get("content"));
            for (int n = 1; n <= photos.size(); n++) {
                store.putImage("s" + post.id + "_" + n, photos.get(n - 1));
                post.imgs.add(Store.img("s" + post.id + "_" + n));
            }
        }
        return fail(200, "晒单成功");
    }

    private synchronized Object userAddress(Request r) {
        Store.User u = store.user(r.getInt("uid"), r.get("token"));
        if (u == null) return fail(401, "登录已失效,请重新登录");
        return page(ok(), addresses.computeIfAbsent(u.uid, k -> new ArrayList<>()), r.getInt("page"), ShopRoutes.PAGE);
    }

    private synchronized Object setAddress(Request r) {
        Store.User u = store.user(r.getInt("uid"), r.get("token"));
        if (u == null) return fail(401, "登录已失效,请重新登录");
        List<JSONObject> list = addresses.computeIfAbsent(u.uid, k -> new ArrayList<>());
        JSONObject row = null;
        for (JSONObject a : list) if (a.getIntValue("id") == r.getInt("id")) row = a;
        if (r.getInt("id") != 0 && row == null) return fail(404, "地址不存在");
        String[] keys = {"name", "phone", "province", "city", "county", "address"};
        for (String key : keys) if (r.get(key) == null || r.get(key).trim().isEmpty()) return fail(400, "请填写完整地址");
        if (row == null) list.add(row = json("id", store.nextId()));
        for (String key : keys) row.put(key, r.get(key));
        int isDefault = r.getInt("isDefault") == 1 ? 1 : 0;
        if (isDefault == 1) for (JSONObject a : list) a.put("isDefault", 0);
        row.put("isDefault", isDefault);
        return fail(200, "保存成功");
    }

    /** The draw game: once per user; birthday, sex and job pick up to two goods in progress and a share count. */
    private synchronized Object sortilege(Request r) {
        Store.User u = store.user(r.getInt("uid"));
        if (u == null) return fail(401, "登录已失效,请重新登录");
        if (drawn.contains(u.uid)) return fail(200, "不能重复算卦");
        String[] info = String.valueOf(r.get("info")).split("\\|");
        if (info.length != 3 || !info[0].matches("\\d+/\\d+/\\d+")) return fail(400, "请填写生日、性别和职业");
        String[] birth = info[0].split("/");
        int lucky = 0;
        for (char ch : (info[0] + info[2]).toCharArray()) lucky += ch;
        lucky = lucky % 9 + 1;
        List<Store.Goods> open = new ArrayList<>();
        for (Store.Goods g : store.goods()) if (g.current().state() == Store.IN_PROGRESS) open.add(g);
        JSONArray shoparr = new JSONArray();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < Math.min(2, open.size()); i++) {
            Store.Goods g = open.get((lucky + Integer.parseInt(birth[1]) + i) % open.size());
            shoparr.add(json("title", g.title, "scalImage", g.img, "shopId", "" + g.current().id, "money", "" + g.total,
                    "buyNum", "" + Math.min(lucky, g.total - g.current().sold)));
            titles.append(i == 0 ? "" : "、").append(g.title);
        }
        drawn.add(u.uid);
        return json("retCode", 100, "retMessage", "算卦成功", "detail", json("warn", info[1] + "，" + birth[0] + "年生的" + info[2] + "：幸运数字" + lucky
                + (titles.length() == 0 ? "，今日宜静待。" : "，今日宜快购" + titles + "。"), "shoparr", shoparr));
    }

    /** api.php?m=feeling&a=test: keeps the uploaded fileData as an image; retCode 1 is success. */
    private Object upload(Request r) {
        byte[] file = parts(r).get("fileData");
        if (file == null || file.length == 0 || r.get("title") == null || r.get("content") == null) return fail(0, "缺少标题、内容或文件");
        String key = "f" + store.nextId();
        store.putImage(key, file);
        return json("retCode", 1, "retMessage", "上传成功:" + r.get("title"), "dowloadPath", Store.img(key));
    }
}
