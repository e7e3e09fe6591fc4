// Part of the stand-in for the app's shop server (see README).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** State of the stand-in for the app's shop server, in memory, seeded from stubs/server/shop-data.json. */
public class Store {
    public static final String ROOT = "http://www.mall.example";
    public static final int IN_PROGRESS = 1, ANNOUNCED = 2, COUNTDOWN = 3, RECHARGE = 1, CONSUMPTION = 2;

    public static final class User {
        public int uid, score;
        public String phone, password, nickName, headImg;
        public double money;
    }

    public static final class Goods {
        public int id, cateId, total, maxPeriods;
        public String title, content, img;
        public final List<Period> periods = new ArrayList<>();

        public Period current() {
            return periods.get(periods.size() - 1);
        }
    }

    public static final class Period {
        public int id, qishu, sold, winCode, calcEnd;
        public Goods goods;
        public long opened, soldOut, announce;
        public User winner;
        /** A share post was written for this won period. */
        public boolean shaidan;
        public final List<Purchase> buys = new ArrayList<>();

        public int state() {
            return sold < goods.total ? IN_PROGRESS : System.currentTimeMillis() < announce ? COUNTDOWN : ANNOUNCED;
        }

        public int timesOf(User u) {
            int n = 0;
            for (Purchase b : buys) if (b.user == u) n += b.num;
            return n;
        }
    }

    public static final class Purchase {
        public int id, num, firstCode;
        public User user;
        public Period period;
        public long time;
        public String ip;

        public String codes() {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < num; i++) s.append(i == 0 ? "" : ",").append(firstCode + i);
            return s.toString();
        }
    }

    /** An account record: recharge (type 1, channel) or consumption (type 2, shopname). */
    public static final class Record {
        public int id, type;
        public User user;
        public double money;
        public String channel, shopname;
        public long time;
    }

    /** An order waiting for the payment service: a recharge (amount) or a purchase (items, fufen). */
    public static final class Order {
        public int id, fufen;
        public User user;
        public double amount;
        public String channel;
        public JSONArray items;
        public boolean done;
    }

    public final JSONObject seed;
    public final int countdownSeconds, fufenTrans;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Goods> goods = new HashMap<>();
    private final Map<Integer, Period> periods = new HashMap<>();
    private final List<Purchase> buys = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 2, nextPeriod = 101, nextId = 1;

    private Store(JSONObject seed) {
        this.seed = seed;
        countdownSeconds = seed.getIntValue("countdownSeconds");
        fufenTrans = seed.getIntValue("fufenTrans");
    }

    static Store load(Path file) throws IOException {
        Store s = new Store(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
        long now = System.currentTimeMillis();
        for (JSONObject j : s.seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            User u = s.register(j.getString("phone"), md5(j.getString("password")));
            u.nickName = j.getString("nickName");
            u.money = j.getDoubleValue("money");
            u.score = j.getIntValue("score");
        }
        for (JSONObject j : s.seed.getJSONArray("goods").toJavaList(JSONObject.class)) {
            Goods g = new Goods();
            g.id = j.getIntValue("id");
            g.cateId = j.getIntValue("cate");
            g.title = j.getString("title");
            g.content = j.getString("content");
            g.total = j.getIntValue("total");
            g.maxPeriods = j.getIntValue("maxPeriods");
            g.img = img("g" + g.id);
            s.goods.put(g.id, g);
            s.open(g, now - 86400000L * 7);
        }
        // seeded purchases: [minutes ago, uid, goods id, shares], replayed in order of time
        JSONArray seedBuys = s.seed.getJSONArray("buys");
        for (int i = 0; i < seedBuys.size(); i++) {
            JSONArray b = seedBuys.getJSONArray(i);
            Goods g = s.goods.get(b.getIntValue(2));
            s.buy(s.users.get(b.getIntValue(1)), g.current(), b.getIntValue(3), now - b.getLongValue(0) * 60000 - 7919L * (seedBuys.size() - i), "127.0.0.1");
        }
        return s;
    }

    public static String img(String key) {
        return ROOT + "/img/" + key + ".png";
    }

    public static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] image(String key) {
        return images.get(key);
    }

    /** Keeps an uploaded image, served at img(key). */
    public synchronized void putImage(String key, byte[] png) {
        images.put(key, png);
    }

    public synchronized int nextId() {
        return nextId++;
    }

    // ---- accounts
    public synchronized User user(int uid) {
        return users.get(uid);
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The user with this uid if the token was issued to that user, else null. */
    public synchronized User user(int uid, String token) {
        User u = userByToken(token);
        return u != null && u.uid == uid ? u : null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    public synchronized User register(String phone, String md5) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.password = md5;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImg = img("u" + u.uid);
        users.put(u.uid, u);
        return u;
    }

    /** The code the SMS gateway would send: printed on the console and kept for lastCode. */
    public synchronized int sendCode(String phone, int type) {
        int code = 100000 + random.nextInt(900000);
        codes.put(phone + "/" + type, code);
        codes.put(phone, code);
        System.out.println("shopserver SMS to " + phone + ": code " + code);
        return code;
    }

    /** Test hook: the last code sent to this phone, or 0. */
    public synchronized int lastCode(String phone) {
        return codes.getOrDefault(phone, 0);
    }

    public synchronized boolean useCode(String phone, int type, int code) {
        Integer sent = codes.get(phone + "/" + type);
        if (sent == null || sent != code) return false;
        codes.remove(phone + "/" + type);
        return true;
    }

    // ---- goods and periods
    public synchronized Goods goods(int id) {
        return goods.get(id);
    }

    public synchronized List<Goods> goods() {
        List<Goods> list = new ArrayList<>(goods.values());
        list.sort((a, b) -> a.id - b.id);
        return list;
    }

    public synchronized Period period(int id) {
        return periods.get(id);
    }

    /** All periods, newest first. */
    public synchronized List<Period> periods() {
        List<Period> list = new ArrayList<>(periods.values());
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    /** The periods this user won, announced or counting down, newest first. */
    public synchronized List<Period> won(User u) {
        List<Period> list = new ArrayList<>();
        for (Period p : periods()) if (p.winner == u) list.add(p);
        list.sort((a, b) -> Long.compare(b.soldOut, a.soldOut));
        return list;
    }

    /** All purchases, oldest first. */
    public synchronized List<Purchase> purchases() {
        return new ArrayList<>(buys);
    }

    /** The purchases the draw of a sold-out period was computed from: the last 100 up to its sell-out. */
    public synchronized List<Purchase> drawnFrom(Period p) {
        return new ArrayList<>(buys.subList(Math.max(0, p.calcEnd - 100), p.calcEnd));
    }

    private Period open(Goods g, long time) {
        Period p = new Period();
        p.id = nextPeriod++;
        p.goods = g;
        p.qishu = g.periods.size() + 1;
        p.opened = time;
        g.periods.add(p);
        periods.put(p.id, p);
        return p;
    }

    /** HHmmssSSS of a time, as the calculation screen shows it. */
    public static long timeNumber(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 10000000L + c.get(Calendar.MINUTE) * 100000 + c.get(Calendar.SECOND) * 1000 + c.get(Calendar.MILLISECOND);
    }

    /** Buys up to num shares of an in-progress period; on sell-out fixes the winner and opens the next period. */
    private Purchase buy(User u, Period p, int num, long time, String ip) {
        num = Math.min(num, p.goods.total - p.sold);
        if (num <= 0 || p.state() != IN_PROGRESS) return null;
        Purchase b = new Purchase();
        b.id = nextId++;
        b.user = u;
        b.period = p;
        b.num = num;
        b.time = time;
        b.ip = ip;
        b.firstCode = 100000001 + p.sold;
        p.sold += num;
        p.buys.add(b);
        buys.add(b);
        if (p.sold == p.goods.total) {
            p.soldOut = time;
            p.announce = time + countdownSeconds * 1000L;
            p.calcEnd = buys.size();
            long total = 0;
            for (Purchase d : drawnFrom(p)) total += timeNumber(d.time);
            p.winCode = (int) (total % p.goods.total) + 100000001;
            for (Purchase d : p.buys) if (p.winCode >= d.firstCode && p.winCode < d.firstCode + d.num) p.winner = d.user;
            if (p.goods.periods.size() < p.goods.maxPeriods) open(p.goods, time);
        }
        return b;
    }

    // ---- money
    public synchronized Record record(User u, int type, double money, String channel, String shopname) {
        Record r = new Record();
        r.id = nextId++;
        r.user = u;
        r.type = type;
        r.money = money;
        r.channel = channel;
        r.shopname = shopname;
        r.time = System.currentTimeMillis();
        records.add(r);
        return r;
    }

    /** The user's account records of a type, newest first. */
    public synchronized List<Record> records(User u, int type) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) if (r.user == u && r.type == type) list.add(0, r);
        return list;
    }

    /** The periods the items [{shopId, buyNum}] buy into (the goods' current period once one sold out) and the shares each gets, or an error text. */
    private Object plan(JSONArray items) {
        Map<Period, Integer> plan = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Period p = periods.get(item.getIntValue("shopId"));
            if (p == null) return "商品不存在";
            if (p.state() != IN_PROGRESS) p = p.goods.current();
            if (p.state() != IN_PROGRESS) return p.goods.title + " 已满期";
            int num = Math.min(plan.getOrDefault(p, 0) + item.getIntValue("buyNum"), p.goods.total - p.sold);
            if (num > 0) plan.put(p, num);
        }
        return plan.isEmpty() ? "购物车是空的" : plan;
    }

    /** Pays the items from the balance (and points); null when done, else why not. */
    @SuppressWarnings("unchecked")
    public synchronized String pay(User u, JSONArray items, int fufen, String ip) {
        Object plan = plan(items);
        if (plan instanceof String) return (String) plan;
        int shares = 0;
        for (int n : ((Map<Period, Integer>) plan).values()) shares += n;
        if (fufen > u.score) return "福分不足";
        int points = Math.min(fufen, shares * fufenTrans);
        double cost = shares - points / (double) fufenTrans;
        if (u.money < cost) return "余额不足";
        u.money -= cost;
        u.score -= points;
        long now = System.currentTimeMillis();
        for (Map.Entry<Period, Integer> e : ((Map<Period, Integer>) plan).entrySet()) {
            buy(u, e.getKey(), e.getValue(), now, ip);
            record(u, CONSUMPTION, e.getValue(), null, "(第" + e.getKey().qishu + "期)" + e.getKey().goods.title);
        }
        return null;
    }

    /** A pending order: a recharge of amount when items is null, else a purchase (null when it can't be made). */
    @SuppressWarnings("unchecked")
    public synchronized Order order(User u, double amount, JSONArray items, int fufen, String channel) {
        Order o = new Order();
        o.id = nextId++;
        o.user = u;
        o.channel = channel;
        o.items = items;
        o.fufen = fufen;
        o.amount = amount;
        if (items != null) {
            Object plan = plan(items);
            if (plan instanceof String) return null;
            int shares = 0;
            for (int n : ((Map<Period, Integer>) plan).values()) shares += n;
            o.amount = shares - Math.min(Math.min(fufen, u.score), shares * fufenTrans) / (double) fufenTrans;
        }
        orders.put(o.id, o);
        return o;
    }

    public synchronized Order order(int id) {
        return orders.get(id);
    }

    /** The payment service reported the order paid: credits the recharge, or buys the purchase with the money paid. */
    public synchronized String complete(Order o, String ip) {
        if (o.done) return null;
        o.done = true;
        o.user.money += o.amount;
        record(o.user, RECHARGE, o.amount, o.channel, null);
        return o.items == null ? null : pay(o.user, o.items, o.fufen, ip);
    }
}
