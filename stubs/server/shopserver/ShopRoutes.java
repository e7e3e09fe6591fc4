package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import shopserver.Store.Goods;
import shopserver.Store.Order;
import shopserver.Store.Period;
import shopserver.Store.Purchase;
import shopserver.Store.Record;
import shopserver.Store.User;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.json;
import static shopserver.ShopServer.page;

/** Accounts, catalogue, draws, payment and records of the stand-in for the app's shop server. */
final class ShopRoutes {
    static final String API = "/native/index/";
    static final int GOODS_PAGE = 6, PAGE = 10;

    static void register(ShopServer server) {
        Store store = server.store;
        // ---- accounts
        server.add(API + "login", r -> {
            User u = store.userByPhone(r.get("userName"));
            if (u == null || !u.password.equalsIgnoreCase(r.get("passWord"))) return fail(300, "用户名或密码错误");
            return json("retCode", 200, "retMessage", "登录成功", "token", store.login(u), "userInfo", json("uid", u.uid,
                    "nickName", u.nickName, "headImg", u.headImg, "score", "" + u.score, "money", money(u.money), "suffer", "0"));
        });
        server.add(API + "checkMobile", r -> store.userByPhone(r.get("username")) != null
                ? fail(-100, "该手机号已注册") : fail(200, "该手机号可以注册"));
        server.add(API + "getCode", r -> {
            String phone = r.get("phone");
            int type = r.getInt("type");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(300, "手机号格式不正确");
            if (type == 1 && store.userByPhone(phone) != null) return fail(300, "该手机号已注册");
            if (type == 2 && store.userByPhone(phone) == null) return fail(300, "该手机号尚未注册");
            store.sendCode(phone, type);
            return fail(200, "验证码已发送");
        });
        server.add(API + "register", r -> {
            String phone = r.get("phone"), password = r.get("password");
            if (phone == null || store.userByPhone(phone) != null) return fail(300, "该手机号已注册");
            if (password == null || password.isEmpty()) return fail(300, "请输入密码");
            if (!store.useCode(phone, 1, r.getInt("code"))) return fail(300, "验证码错误");
            User u = store.register(phone, password);
            return json("retCode", 200, "retMessage", "注册成功", "userInfo", json("uid", "" + u.uid, "nickName", u.nickName, "headImg", u.headImg));
        });
        server.add(API + "findPassword", r -> {
            User u = store.userByPhone(r.get("phone"));
            String password = r.get("newPassword");
            if (u == null) return fail(300, "该手机号尚未注册");
            if (password == null || password.isEmpty() || !password.equals(r.get("newsPassword"))) return fail(300, "两次密码不一致");
            if (!store.useCode(u.phone, 2, r.getInt("code"))) return fail(300, "验证码错误");
            u.password = password;
            return fail(200, "密码已修改");
        });
        server.add(API + "memberCenter", r -> {
            User u = store.user(r.getInt("uid"), r.get("token"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            return json("retCode", 200, "retMessage", "ok", "userInfo", json("uid", u.uid, "nickName", u.nickName,
                    "headImg", u.headImg, "score", u.score, "money", u.money, "suffer", 0));
        });
        server.add(API + "checkVervion", r -> {
            JSONObject latest = store.seed.getJSONObject("version");
            return json("retCode", 200, "retMessage", newer(latest.getString("version"), r.get("version")) ? "发现新版本" : "已是最新版本",
                    "version", latest.getString("version"), "downloadUrl", latest.getString("downloadUrl"),
                    "describe", latest.getString("describe"), "infoList", latest.getString("describe"));
        });
        // ---- catalogue
        server.add(API + "getBanner", r -> {
            JSONArray list = new JSONArray();
            JSONArray banners = store.seed.getJSONArray("banners");
            for (int i = 0; i < banners.size(); i++) {
                JSONObject b = banners.getJSONObject(i);
                String jump = b.getString("jump");
                list.add(json("id", i + 1, "img_url", Store.img("b" + (i + 1)), "jump_url", jump.startsWith("/") ? Store.ROOT + jump : jump, "title", b.getString("title")));
            }
            return json("retCode", 200, "retMessage", "ok", "listInfo", list);
        });
        server.add(API + "getNotice", r -> {
            JSONArray list = new JSONArray();
            JSONArray notices = store.seed.getJSONArray("notices");
            for (int i = 0; i < notices.size(); i++) list.add(json("id", i + 1, "title", notices.getJSONObject(i).getString("title")));
            return json("retCode", 200, "retMessage", "ok", "listInfo", list);
        });
        server.add(API + "getCategory", r -> {
            JSONArray list = new JSONArray();
            for (Object o : store.seed.getJSONArray("categories")) {
                JSONObject c = (JSONObject) o;
                list.add(json("cateId", c.getIntValue("id"), "cateName", c.getString("name"), "cateIcon", Store.img("c" + c.getIntValue("id"))));
            }
            return json("retCode", 200, "retMessage", "ok", "listInfo", list);
        });
        server.add(API + "goodList", r -> {
            List<Goods> list = selling(store, 0);
            // 人气 (type 1) still carries the order of the 最新/总需 tab tapped before it, whose arrow it clears
            int type = r.getInt("type"), newOrder = type == 1 ? 0 : r.getInt("newOrder"), canyuOrder = type == 1 ? 0 : r.getInt("canyuOrder");
            if (type == 1) list.sort(Comparator.comparingInt((Goods g) -> sold(g)).reversed());
            if (newOrder != 0) list.sort(Comparator.comparingLong((Goods g) -> g.current().opened).thenComparingInt(g -> g.id));
            if (canyuOrder != 0) list.sort(Comparator.comparingInt((Goods g) -> g.total).thenComparingInt(g -> g.id));
            if (newOrder == 1 || canyuOrder == 1) Collections.reverse(list);
            return page(json("retCode", 200, "retMessage", "ok"), goodsItems(list), r.getInt("page"), GOODS_PAGE);
        });
        server.add(API + "cateGoodList", r ->
                page(json("retCode", 200, "retMessage", "ok"), goodsItems(selling(store, r.getInt("cateId"))), r.getInt("page"), GOODS_PAGE));
        server.add(API + "arrivalGoodList", r -> {
            List<Goods> list = selling(store, 0);
            list.sort(Comparator.comparingInt((Goods g) -> g.total - g.current().sold).thenComparingInt(g -> g.id));
            return emptyIsNull(page(json("retCode", 200, "retMessage", "暂无即将揭晓的商品"), goodsItems(list), r.getInt("page"), GOODS_PAGE));
        });
        server.add(API + "goodDetails", r -> {
            Period p = store.period(r.getInt("shopId"));
            if (p == null) return fail(404, "商品不存在");
            if (r.getInt("is_after") == 1 && p.state() != Store.IN_PROGRESS && p.goods.current().state() == Store.IN_PROGRESS) p = p.goods.current();
            Goods g = p.goods;
            JSONObject answer = json("retCode", 200, "retMessage", "ok", "shopType", p.state(), "listInfo", json("shopId", p.id, "shopSid", g.id,
                    "qishu", "" + p.qishu, "title", g.title, "shopImg", g.img, "totalRenCi", "" + g.total, "attendNum", "" + p.sold,
                    "surplusNum", "" + (g.total - p.sold), "content", g.content));
            if (p.state() != Store.IN_PROGRESS) answer.put("nextShop", json("nextShopId", g.current().id, "nextQishu", g.current().qishu));
            if (p.winner != null) answer.put("userInfo", json("userName", p.winner.nickName, "userId", p.winner.uid, "lotteryTime", dot(p.announce),
                    "thisAttend", p.timesOf(p.winner), "winningCode", "" + p.winCode, "userImg", p.winner.headImg));
            return answer;
        });
        // ---- draws
        server.add(API + "getIndexLottery", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Period p : drawn(store)) if (list.size() < 3) list.add(0, hot(p));
            return json("retCode", 200, "retMessage", "ok", "listInfo", list);
        });
        Route hotLottery = r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Period p : drawn(store)) if (p.state() == Store.COUNTDOWN) list.add(hot(p));
            return page(json("retCode", 200, "retMessage", "ok"), list, r.getInt("page"), 100);
        };
        server.add(API + "getHotLottery/", hotLottery);
        server.add(API + "getHotLottery", hotLottery);
        server.add(API + "lotteryList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Period p : announced(store, null)) list.add(json("shopId", p.id, "shopImg", p.goods.img, "qishu", p.qishu, "title", p.goods.title,
                    "nickName", p.winner.nickName, "winUid", p.winner.uid, "winCode", "" + p.winCode, "jionTimes", p.timesOf(p.winner), "lotteryTime", dot(p.announce)));
            return page(json("retCode", 200, "retMessage", "ok"), list, r.getInt("page"), PAGE);
        });
        server.add(API + "pastLotteryList", r -> {
            Period of = store.period(r.getInt("shopId"));
            List<JSONObject> list = new ArrayList<>();
            if (of != null) for (Period p : announced(store, of.goods)) list.add(json("id", p.id, "qishu", p.qishu, "username", p.winner.nickName,
                    "q_uid", p.winner.uid, "q_user_code", "" + p.winCode, "gonumber", p.timesOf(p.winner), "userimg", p.winner.headImg, "q_end_time", dot(p.announce)));
            return page(json("retCode", 200, "retMessage", "ok"), list, r.getInt("page"), PAGE);
        });
        server.add(API + "goodsBuyRecord", r -> {
            Period p = store.period(r.getInt("shopId"));
            if (p == null) return fail(404, "商品不存在");
            List<JSONObject> list = new ArrayList<>();
            for (Purchase b : p.buys) list.add(0, json("id", b.id, "userimg", b.user.headImg, "username", b.user.nickName, "time", raw(b.time, true),
                    "gonumber", b.num, "ip", b.ip, "goucode", b.codes()));
            return page(json("retCode", 200, "retMessage", "ok"), list, r.getInt("page"), PAGE);
        });
        server.add(API + "calResult", r -> {
            Period p = store.period(r.getInt("shopId"));
            if (p == null || p.winner == null) return fail(300, "本期尚未满员,还没有计算结果");
            List<JSONObject> items = new ArrayList<>();
            long total = 0;
            for (Purchase b : store.drawnFrom(p)) {
                total += Store.timeNumber(b.time);
                items.add(0, json("time", raw(b.time, true), "translateTime", "" + Store.timeNumber(b.time), "username", b.user.nickName));
            }
            return json("retCode", 200, "retMessage", "ok", "listInfo", json("total", total, "buyNum", p.goods.total,
                    "shopFmod", (int) (total % p.goods.total), "winCode", p.winCode, "endTime", raw(p.soldOut, true), "uid", p.winner.uid), "itemlist", items);
        });
        // ---- payment
        Route payList = r -> {
            User u = store.user(r.getInt("uid"), r.get("token"));
            JSONArray list = new JSONArray();
            for (Object o : store.seed.getJSONArray("payList")) {
                JSONObject pay = (JSONObject) o;
                list.add(json("pay_id", pay.getIntValue("id"), "pay_name", pay.getString("name"), "pay_thumb", Store.img("p" + pay.getIntValue("id")),
                        "pay_das", pay.getString("das"), "fufenTrans", store.fufenTrans));
            }
            return json("retCode", u == null ? 401 : 200, "retMessage", u == null ? "登录已失效,请重新登录" : "ok",
                    "fufenTrans", store.fufenTrans, "fufen", u == null ? 0 : u.score, "isFufen", 1, "payList", list);
        };
        server.add(API + "payList", payList);
        server.add(API + "getPayList", payList);
        server.add(API + "goPay", r -> {
            User u = store.user(r.getInt("uid"), r.get("token"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            JSONArray items = JSON.parseArray(r.get("payList"));
            if (r.getInt("PayType") == 1) {
                String error = store.pay(u, items, r.getInt("fufen"), r.ip);
                return error == null ? fail(200, "支付成功") : fail(300, error);
            }
            Order o = store.order(u, 0, items, r.getInt("fufen"), channel(store, r.getInt("pay_id")));
            return o == null ? fail(300, "商品已售完或已满期") : payPage(o.id, 200, "ok");
        });
        server.add(API + "goPayMoney", r -> { // the screen opens payUrl whatever the retCode
            User u = store.user(r.getInt("uid"), r.get("token"));
            if (u == null || r.getDouble("addMoney") <= 0) return payPage(0, 300, u == null ? "登录已失效,请重新登录" : "请输入充值金额");
            return payPage(store.order(u, r.getDouble("addMoney"), null, 0, channel(store, r.getInt("pay_id"))).id, 200, "ok");
        });
        server.add(API + "apppay", r -> {
            User u = store.user(r.getInt("uid"));
            if (u == null || r.getDouble("addMoney") <= 0) return fail(300, u == null ? "请先登录" : "请输入充值金额");
            return sdkOrder(store, store.order(u, r.getDouble("addMoney"), null, 0, channel(store, r.getInt("pay_id"))), "快购币充值");
        });
        server.add(API + "appgopay", r -> {
            User u = store.user(r.getInt("uid"), r.get("token"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            Order o = store.order(u, 0, JSON.parseArray(r.get("payList")), r.getInt("fufen"), channel(store, r.getInt("pay_id")));
            return o == null ? fail(300, "商品已售完或已满期") : sdkOrder(store, o, "快购商品");
        });
        // the payment service's page: unpaid, unless test code set ShopServer.payPageAnswersPaid
        server.add(API + "payPage", r -> {
            Order o = store.order(r.getInt("orderId"));
            if (o == null) return html("支付", "<p>订单不存在</p>");
            if (!ShopServer.payPageAnswersPaid)
                return html("支付", "<p>订单 " + o.id + " 金额 " + money(o.amount) + " 元</p><p>未支付</p>");
            String error = store.complete(o, r.ip);
            if (error != null) System.out.println("shopserver: order " + o.id + " paid into the balance, purchase failed: " + error);
            return new URI(Store.ROOT + API + "payReturn?orderId=" + o.id);
        });
        server.add(API + "payReturn", r -> {
            Order o = store.order(r.getInt("orderId"));
            return html("支付", o != null && o.done ? "<p>支付成功</p>" : "<p>未支付</p>");
        });
        // ---- the user's records
        // a logged-in user may read another user's records and wins, as the app's page of another user does
        server.add(API + "buyRecord", r -> {
            User u = store.userByToken(r.get("token")) == null ? null : store.user(r.getInt("uid"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            int type = r.getInt("recordType");
            List<JSONObject> list = new ArrayList<>();
            for (Period p : store.periods()) {
                int times = p.timesOf(u), state = p.state();
                if (times == 0 || type == 1 && state == Store.ANNOUNCED || type >= 2 && state != Store.ANNOUNCED || type == 3 && p.winner == u) continue;
                Purchase last = null;
                for (Purchase b : p.buys) if (b.user == u) last = b;
                list.add(json("recordId", last.id, "shopId", p.id, "shopImg", p.goods.img, "time", raw(last.time, true),
                        "nickName", state == Store.IN_PROGRESS ? "进行中" : p.winner.nickName, "winUid", p.winner == null ? "" : "" + p.winner.uid,
                        "qishu", p.qishu, "title", p.goods.title, "winCode", p.winner == null ? "" : "" + p.winCode, "jionTimes", times,
                        "lotteryTime", state == Store.ANNOUNCED ? raw(p.announce, false) : null,
                        "backTime", "" + (state == Store.COUNTDOWN ? backTime(p) : 0)));
            }
            return emptyIsNull(page(json("retCode", 200, "retMessage", "暂无记录"), list, r.getInt("page"), PAGE));
        });
        server.add(API + "rewardRecord", r -> {
            User u = store.userByToken(r.get("token")) == null ? null : store.user(r.getInt("uid"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            List<JSONObject> list = new ArrayList<>();
            for (Period p : store.won(u)) if (p.state() == Store.ANNOUNCED) list.add(json("code", "" + p.winCode, "shopId", p.id,
                    "isShaidan", p.shaidan ? 1 : 0, "time", raw(p.announce, false), "title", p.goods.title, "shopImg", p.goods.img, "qishu", "" + p.qishu));
            return emptyIsNull(page(json("retCode", 200, "retMessage", "暂无获得商品"), list, r.getInt("page"), Integer.MAX_VALUE / 2));
        });
        server.add(API + "accountRecord", r -> {
            User u = store.user(r.getInt("uid"), r.get("token"));
            if (u == null) return fail(401, "登录已失效,请重新登录");
            List<JSONObject> list = new ArrayList<>();
            for (Record c : store.records(u, r.getInt("recordType"))) list.add(json("recordId", c.id, "money", money(c.money),
                    "type", c.channel == null ? "" : c.channel, "shopname", c.shopname == null ? "" : c.shopname, "time", raw(c.time, false)));
            return page(json("retCode", 200, "retMessage", "ok", "surplusMoney", money(u.money)), list, r.getInt("page"), Integer.MAX_VALUE / 2);
        });
        // ---- pages the WebViews load (notices on www.shop.example, help pages on www.store.example)
        Route notice = r -> {
            JSONArray notices = store.seed.getJSONArray("notices");
            int id = r.getInt("id");
            if (id >= 1 && id <= notices.size())
                return html(notices.getJSONObject(id - 1).getString("title"), "<p>" + notices.getJSONObject(id - 1).getString("text") + "</p>");
            StringBuilder s = new StringBuilder("<ul>");
            for (int i = 0; i < notices.size(); i++) s.append("<li><a href=\"?id=").append(i + 1).append("\">").append(notices.getJSONObject(i).getString("title")).append("</a></li>");
            return html("公告", s + "</ul>");
        };
        server.add(API + "notice/", notice);
        server.add(API + "notice", notice);
        for (String name : store.seed.getJSONObject("pages").keySet()) {
            JSONObject page = store.seed.getJSONObject("pages").getJSONObject(name);
            server.add("/native/employ/" + name, r -> html(page.getString("title"), "<p>" + page.getString("text") + "</p>"));
        }
        server.add(API + "goodsPage", r -> {
            Goods g = store.goods(r.getInt("id"));
            return g == null ? html("商品", "<p>商品不存在</p>") : html(g.title, "<img src=\"" + g.img + "\"/>" + g.content);
        });
    }

    static JSONObject fail(int code, String message) {
        return json("retCode", code, "retMessage", message);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String money(double money) {
        return String.format("%.2f", money);
    }

    /** T-DOT: epoch seconds, a dot and three ms digits. */
    static String dot(long time) {
        return time / 1000 + "." + String.format("%03d", time % 1000);
    }

    static String raw(long time, boolean ms) {
        return new SimpleDateFormat(ms ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static long backTime(Period p) {
        return Math.max(0, (p.announce - System.currentTimeMillis() + 999) / 1000);
    }

    static boolean newer(String latest, String version) {
        String[] a = latest.split("\\."), b = (version == null ? "0" : version).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    static String channel(Store store, int payId) {
        for (Object o : store.seed.getJSONArray("payList")) if (((JSONObject) o).getIntValue("id") == payId) return ((JSONObject) o).getString("name");
        return "第三方支付";
    }

    static JSONObject emptyIsNull(JSONObject answer) {
        if (((List<?>) answer.get("listInfo")).isEmpty()) answer.remove("listInfo");
        return answer;
    }

    /** Goods whose current period is on sale, of a category (0: all), by id. */
    static List<Goods> selling(Store store, int cateId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goods()) if ((cateId == 0 || g.cateId == cateId) && g.current().state() == Store.IN_PROGRESS) list.add(g);
        return list;
    }

    static int sold(Goods g) {
        int n = 0;
        for (Period p : g.periods) n += p.sold;
        return n;
    }

    static List<JSONObject> goodsItems(List<Goods> goods) {
        List<JSONObject> list = new ArrayList<>();
        for (Goods g : goods) list.add(json("shopId", g.current().id, "shopSid", g.id, "title", g.title, "shopImg", g.img,
                "scale", String.format("%.1f", g.current().sold * 100.0 / g.total)));
        return list;
    }

    /** Sold-out periods (counting down or announced), latest sell-out first. */
    static List<Period> drawn(Store store) {
        List<Period> list = new ArrayList<>();
        for (Period p : store.periods()) if (p.winner != null) list.add(p);
        list.sort(Comparator.comparingLong((Period p) -> p.soldOut).reversed());
        return list;
    }

    /** Announced periods (of one goods, or all when null), latest announced first. */
    static List<Period> announced(Store store, Goods goods) {
        List<Period> list = new ArrayList<>();
        for (Period p : drawn(store)) if (p.state() == Store.ANNOUNCED && (goods == null || p.goods == goods)) list.add(p);
        return list;
    }

    static JSONObject hot(Period p) {
        return json("lotteryId", p.id, "shopImg", p.goods.img, "uid", p.winner.uid, "nickName", p.winner.nickName, "title", p.goods.title,
                "lotteryTime", p.announce / 1000, "backTime", backTime(p));
    }

    static JSONObject payPage(int orderId, int code, String message) {
        return json("retCode", code, "retMessage", message, "payUrl", Store.ROOT + API + "payPage?orderId=" + orderId,
                "returnUrl", Store.ROOT + API + "payReturn?orderId=" + orderId);
    }

    /** The order parameters the FenteNix payment SDK takes. */
    static JSONObject sdkOrder(Store store, Order o, String wares) {
        JSONObject sdk = store.seed.getJSONObject("fentenix");
        return json("retCode", 200, "retMessage", "ok", "ibeiparam", json("appid", sdk.getString("appid"), "waresid", sdk.getString("waresid"),
                "waresname", wares, "cporderid", "" + o.id, "price", money(o.amount), "appuserid", "" + o.user.uid, "cpprivateinfo", "order" + o.id,
                "notifyurl", Store.ROOT + API + "payNotify"));
    }
}
