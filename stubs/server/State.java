package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend (which can't be had): its whole state in memory, a small seed catalogue built in code,
 * and one method per endpoint answering from that state and the decrypted request.
 */
public class State {

    public static class Fail extends RuntimeException {
        public final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as it reached the server: raw `data` and its decrypted JSON. */
    public static class Req {
        public String method, path, key, token, rawData, json;
    }

    public static class User {
        public String userId, token, openId, source, phone, userName, email = "", headPic = "", inviteCode, shareInviteCode, boundInviteCode = "";
        public String deviceId;
        public double balance, dollarBalance, withdrawQuota, todayTokens;
        public boolean newHandDone;
        public long day, ctime = System.currentTimeMillis(), lastWithdrawDay = -1;
        public int loginDays, cardsPlayed, cardsSinceBreak, todayCards, todayVideos, watchCount, playCount, accountDraws, lastPrizeId, clicks, shares, doubles;
        public boolean prizeDoubled;
        public final Map<Integer, Play> plays = new HashMap<>();
        public final Map<Integer, Boolean> watched = new HashMap<>();
        public final Map<Integer, Integer> raffleVideos = new HashMap<>();
        public final Map<Integer, int[]> steps = new HashMap<>();
        public final Map<String, String> pushTokens = new HashMap<>();
    }

    /** A card opened by card/detail: its drawn prize, then whether it was scratched and doubled. */
    public static class Play {
        public int isReward;
        public double prize;
        public boolean scratched, doubled;
    }

    public static class Card {
        public int id, moduleType, cardType, cardSubType, rewardType, matchCardCount, matchCardItem, weight, category, prizeCount;
        public double rewardAmount;
        public float prizeProbility;
        public long validPeriod, ctime;
        public String background = "", description;
        public Map<String, Object> offerWall, customOfferWall, raffle;
        public transient boolean task;
        public transient int needDays, needCards;
    }

    public static class Raffle {
        public int id, type, status = 1, currentStage = 1, totalTicket, joinPeople, peopleCount, costTicket, cycle, peopleThreshold, rewardType;
        public double rewardAmount, amountThreshold;
        public long startTime, endTime;
        public String name, thumbnail, winnerImage;
        public transient int ticketType, videoLimit;
        public transient double ticketRate;
        public transient Map<User, Entry> entries = new LinkedHashMap<>();
    }

    /** A user's tickets in one stage of a raffle (a raffle record). */
    public static class Entry {
        public int id, stage, tickets, status = 1;
        public Raffle raffle;
        public User user, winner;
        public int totalTicket, joinPeople;
        public long endTime;
    }

    public static class Invite {
        public User inviter, friend;
        public boolean share;
        public double award, friendAward;
        public long ctime = System.currentTimeMillis();
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    static final Gson GSON = new Gson();

    public final Random random = new Random(7);
    public final String baseUrl;
    public int maxAccountsPerDevice = 3, breakEvery = 5, watchLimit = 5, maxPlayCount = 3, maxAccountDraws = 10;
    public double videoAward = 100, drawFee = 500, inviteFriendReward = 1000, friendReward = 500, shareInviteReward = 1;
    public String versionCode = "1.0.0";
    public int force;
    public boolean checkSwitch = false;
    public final List<Req> requests = new CopyOnWriteArrayList<>(); // read by tests while the server adds
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, Integer> deviceAccounts = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Map<String, Object>> wheel = new ArrayList<>();
    public final List<Raffle> raffles = new ArrayList<>();
    public final List<Entry> entries = new ArrayList<>();
    public final List<Map<String, Object>> raffleWinners = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> exchanges = new ArrayList<>();
    public final List<Map<String, Object>> withdrawProducts = new ArrayList<>();
    public final List<Map<String, Object>> withdraws = new ArrayList<>();
    public final List<Map<String, Object>> carousel = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public final List<Map<String, Object>> grades = new ArrayList<>();
    public final List<Map<String, Object>> adEvents = new ArrayList<>();
    /** Paths answered with this error code instead of their result (a backend failing). */
    public final Map<String, Integer> failing = new HashMap<>();

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        for (String n : new String[]{"avatar", "banner", "cover", "icon"}) {
            files.put(n + ".png", Base64.getDecoder().decode(PNG));
        }
        files.put("app.apk", "PK stand-in apk".getBytes());
        String[] names = {"Lucy", "Mark", "Ana"};
        for (int i = 0; i < names.length; i++) {
            User u = newUser(names[i]);
            u.balance = 30000 - i * 8000;
            u.todayTokens = 6000 - i * 2000;
            u.dollarBalance = 3 - i;
        }
        card(1, 1, 1, 0, 1, 1000, false);
        card(2, 1, 1, 0, 2, 0.5, false);
        card(3, 1, 2, 0, 1, 3000, false);
        card(4, 1, 3, 3, 1, 5000, false);
        card(5, 1, 3, 4, 1, 8000, false).needDays = 3;
        card(6, 1, 3, 5, 2, 1, false).needCards = 3;
        offer(card(7, 4, 0, 0, 1, 2000, true), "Free tokens");
        card(8, 5, 0, 0, 1, 1000, false);
        card(9, 6, 0, 0, 1, 1000, true);
        offer(card(10, 7, 0, 0, 1, 1500, true), "Try an app");
        card(11, 8, 0, 0, 1, 3000, true).customOfferWall = m("id", 1, "category", 1, "rewardType", 1, "rewardToken", 3000,
                "rewardAmount", 3000, "title", "Install and open", "icon", img("icon"), "thumbnail", img("cover"));
        card(12, 8, 0, 0, 2, 0.2, true).customOfferWall = m("id", 2, "category", 2, "rewardType", 2, "rewardToken", 0,
                "rewardAmount", 0.2, "title", "Play a game", "icon", img("icon"), "thumbnail", img("cover"));
        card(13, 10, 0, 0, 1, 2000, true);
        card(14, 12, 0, 0, 1, 2000, true);
        card(15, 13, 0, 0, 1, 2000, true);
        double[] rewards = {100, 0.1, 500, 200, 0.5, 1000, 300, 1, 2000, 50};
        for (int i = 0; i < rewards.length; i++) {
            wheel.add(m("id", i + 1, "type", rewards[i] < 10 ? 2 : 1, "reward", rewards[i], "status", i % 3 == 0 ? 1 : 0));
        }
        raffle(1, "Daily $10", 1, 1, 10, 3, 0, 0);
        raffle(2, "Crowd $50", 2, 2, 50, 0, 3, 300);
        raffle(3, "Big 100,000 tokens", 1, 2, 100000, 0, 50, 100).rewardType = 1;
        card(16, 15, 0, 0, 2, 10, false).raffle = m("id", 1, "type", 1, "rewardAmount", 10.0, "endTime", raffles.get(0).endTime);
        card(17, 1, 3, 3, 1, 2000, true);
        categories.add(m("id", 1, "name", "Gift cards", "products", new ArrayList<>(List.of(
                product(1, "Amazon $5", 5, 50000, 10), product(2, "Google Play $10", 10, 100000, 5)))));
        categories.add(m("id", 2, "name", "Crypto", "products", new ArrayList<>(List.of(product(3, "BTC $5", 5, 55000, 3)))));
        withdrawProducts.add(m("id", 1, "amount", 1.0, "productType", 2));
        withdrawProducts.add(m("id", 2, "amount", 5.0, "productType", 2));
        withdrawProducts.add(m("id", 3, "amount", 10.0, "productType", 2));
        withdrawProducts.add(m("id", 4, "amount", 1.0, "productType", 1));
        banners.add(m("image", img("banner"), "action", 1, "url", baseUrl + "pages/welcome", "title", "Welcome"));
        banners.add(m("image", img("banner"), "action", 3, "url", "exampleapp://app.example/invitation", "title", "Invite friends"));
        notices.add(m("logo", img("icon"), "ctime", "2024-01-02 10:00:00", "title", "Welcome", "content", "Scratch cards and win.",
                "isJump", 0, "jumpType", 0, "jumpLink", ""));
        notices.add(m("logo", img("icon"), "ctime", "2024-01-03 10:00:00", "title", "Raffles", "content", "New raffles every day.",
                "isJump", 1, "jumpType", 3, "jumpLink", "exampleapp://app.example/news/list"));
        double[][] g = {{1, 0, 0}, {2, 5000, 0.1}, {3, 20000, 0.5}, {4, 50000, 1}, {5, 100000, 2}};
        for (double[] r : g) {
            grades.add(m("level", (int) r[0], "tokenQuantity", r[1], "currencyQuantity", r[2]));
        }
        withdraw(users.get(0), 5, 2);
        exchange(users.get(1), "Amazon $5", 50000);
    }

    // ---------------------------------------------------------------- seed helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    String img(String name) {
        return baseUrl + "files/" + name + ".png";
    }

    private Card card(int id, int moduleType, int cardType, int subType, int rewardType, double amount, boolean task) {
        Card c = new Card();
        c.id = id;
        c.moduleType = moduleType;
        c.cardType = cardType;
        c.cardSubType = subType;
        c.rewardType = rewardType;
        c.rewardAmount = amount;
        c.matchCardCount = 3;
        c.matchCardItem = 1;
        c.prizeCount = 3;
        c.prizeProbility = 0.8f;
        c.weight = id;
        c.category = task ? 2 : 1;
        c.validPeriod = 86400000L;
        c.ctime = System.currentTimeMillis();
        c.description = "Card " + id;
        c.task = task;
        cards.add(c);
        return c;
    }

    private void offer(Card c, String title) {
        c.offerWall = m("title", title, "description", title, "detail", "Complete the offer to earn tokens.", "thumbnail", img("cover"),
                "rewardAmount", c.rewardAmount, "link", baseUrl + "pages/offer", "supportUrl", baseUrl + "pages/support");
    }

    private Raffle raffle(int id, String name, int type, int ticketType, double amount, int videoLimit, int peopleCount, double rate) {
        Raffle r = new Raffle();
        r.id = id;
        r.name = name;
        r.type = type;
        r.ticketType = ticketType;
        r.rewardType = 2;
        r.rewardAmount = amount;
        r.videoLimit = videoLimit;
        r.peopleCount = peopleCount;
        r.peopleThreshold = peopleCount;
        r.ticketRate = rate;
        r.costTicket = 1;
        r.cycle = 1;
        r.startTime = System.currentTimeMillis();
        r.endTime = r.startTime + 86400000L;
        r.thumbnail = img("cover");
        r.winnerImage = img("banner");
        raffles.add(r);
        return r;
    }

    private Map<String, Object> product(int id, String name, double value, double price, int stock) {
        return m("id", id, "name", name, "description", name + " gift card", "value", value, "price", price, "stock", String.valueOf(stock), "cover", img("cover"));
    }

    // ---------------------------------------------------------------- request helpers

    static String s(JsonObject d, String k) {
        JsonElement e = d.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double n(JsonObject d, String k, double def) {
        try {
            return Double.parseDouble(s(d, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject d, String k, int def) {
        return (int) n(d, k, def);
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    static List<Object> page(List<?> all, JsonObject d) {
        int size = i(d, "pageSize", 20), from = (i(d, "pageNum", 1) - 1) * size;
        return from >= all.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    static long msToMidnight() {
        return LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
    }

    /** The caller: by the token header, else by userId in data; its daily counters start over on a new day. */
    User user(String token, JsonObject d) {
        String id = s(d, "userId");
        for (User u : users) {
            if (token != null && !token.isEmpty() && token.equals(u.token) || u.token != null && id.equals(u.userId)) {
                if (u.day != today()) {
                    u.day = today();
                    u.loginDays++;
                    u.playCount = 0;
                    u.accountDraws = 0;
                    u.watchCount = watchLimit;
                    u.todayCards = 0;
                    u.todayVideos = 0;
                    u.todayTokens = 0;
                    u.plays.clear();
                    u.raffleVideos.clear();
                }
                return u;
            }
        }
        return null;
    }

    private User newUser(String name) {
        User u = new User();
        u.userId = String.valueOf(10001 + users.size());
        u.userName = name;
        u.headPic = img("avatar");
        u.inviteCode = "I" + u.userId;
        u.shareInviteCode = "S" + u.userId;
        u.day = today();
        u.loginDays = 1;
        u.watchCount = watchLimit;
        users.add(u);
        return u;
    }

    /** A new account on a device, logged in (a token); 1012 past the accounts allowed per device. */
    public User register(String deviceId, String name) {
        int count = deviceAccounts.getOrDefault(deviceId, 0);
        if (count >= maxAccountsPerDevice) {
            throw fail(1012, "too many accounts on this device");
        }
        deviceAccounts.put(deviceId, count + 1);
        User u = newUser(name);
        u.deviceId = deviceId;
        u.token = UUID.randomUUID().toString();
        return u;
    }

    void credit(User u, int rewardType, double amount) {
        if (rewardType == 2) {
            u.dollarBalance += amount;
        } else {
            u.balance += amount;
            u.todayTokens += amount;
        }
    }

    Card card(JsonObject d) {
        int id = i(d, "cardId", 0);
        return cards.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> fail(1001, "no such card"));
    }

    Raffle raffle(int id) {
        return raffles.stream().filter(r -> r.id == id).findFirst().orElseThrow(() -> fail(1001, "no such raffle"));
    }

    private void withdraw(User u, double amount, int productType) {
        withdraws.add(0, m("userName", u.userName, "headPic", u.headPic, "amount", amount, "ctime", System.currentTimeMillis(),
                "paymentCtime", System.currentTimeMillis(), "userId", u.userId, "productType", productType));
        carousel.add(0, m("headPic", u.headPic, "userName", u.userName, "type", 10, "currencyQuantity", amount, "tokenQuantity", 0.0));
    }

    private void exchange(User u, String name, double price) {
        exchanges.add(0, m("userName", u.userName, "headPic", u.headPic, "rewardAmount", price, "description", name, "ctime", System.currentTimeMillis()));
        carousel.add(0, m("headPic", u.headPic, "userName", u.userName, "type", 1, "currencyQuantity", 0.0, "tokenQuantity", price));
    }

    // ---------------------------------------------------------------- endpoints

    /** Answers one endpoint (path without the leading '/'); the result becomes the envelope's data. */
    Object call(String path, User u, JsonObject d, String deviceId) {
        if (failing.containsKey(path)) throw fail(failing.get(path), "failing");
        return switch (path) {
            case "api/v1/user/socialmedia/login" -> socialLogin(d, deviceId);
            case "api/v1/user/accountkit/direct/login" -> directLogin(d);
            case "api/v1/user/accountkit/register" -> accountRegister(d, deviceId);
            case "api/v1/user/setUserDetail" -> setUserDetail(need(u), d);
            case "api/v1/user/getUserDetail" -> detail(need(u));
            case "api/v1/user/logout" -> logout(need(u));
            case "api/v1/user/finish/newhand" -> finishNewHand(need(u));
            case "api/v1/card/newfeedV2" -> m("card", feed(need(u), false));
            case "api/v1/card/task" -> m("card", feed(need(u), true));
            case "api/v1/card/config" -> config(need(u));
            case "api/v1/card/detail" -> cardDetail(need(u), card(d));
            case "api/v1/card/scratch" -> scratch(need(u), card(d));
            case "api/v1/card/double/reward" -> scratchDouble(need(u), card(d));
            case "api/v1/card/threshold/setting" -> put(need(u).watched, card(d).id, true);
            case "api/v1/card/scratch/reset" -> reset(need(u));
            case "api/v1/card/telegram", "api/v1/card/appstore/rate" -> consume(need(u), card(d));
            case "api/v1/ad/video/status" -> videoStatus(need(u));
            case "api/v1/ad/video/watch" -> videoWatch(need(u));
            case "api/v1/task/adclick" -> m("clicks", ++need(u).clicks);
            case "api/v1/system/version/info" -> m("version", m("versionCode", versionCode, "url", baseUrl + "files/app.apk",
                    "content", "A new version is ready.", "force", force, "checkSwitch", checkSwitch));
            case "api/v1/ad/report" -> add(adEvents, d);
            case "api/v1/system/banner/list", "api/v1/raffle/banner/list" -> m("banners", banners);
            case "api/v1/task/share" -> m("shares", ++need(u).shares);
            case "api/v1/message/carousel" -> m("record", carousel);
            case "api/v1/message/notice" -> m("notice", page(notices, d));
            case "api/v1/notification/bind" -> put(need(u).pushTokens, s(d, "platform"), s(d, "registrationToken"));
            case "api/v1/lottery/item/list" -> itemList(need(u));
            case "api/v1/lottery/status" -> lotteryStatus(need(u));
            case "api/v1/lottery/drawByVideo", "api/v1/lottery/drawByFree" -> draw(need(u), false);
            case "api/v1/lottery/drawByAccount" -> draw(need(u), true);
            case "api/v1/lottery/double/reward" -> wheelDouble(need(u), i(d, "prizeId", 0));
            case "api/v1/raffle/list" -> raffleList(need(u));
            case "api/v1/raffle/myRaffle" -> myRaffles(need(u));
            case "api/v1/raffle/info" -> raffleInfo(need(u), settle(raffle(i(d, "raffleId", 0))));
            case "api/v1/raffle/detail" -> raffleDetail(need(u), i(d, "raffleRecordId", 0));
            case "api/v1/raffle/winner" -> m("winner", page(raffleWinners.stream()
                    .filter(w -> i(d, "type", 0) == 0 || w.get("type").equals(i(d, "type", 0))).toList(), d));
            case "api/v1/raffle/video/enterTicket" -> enter(need(u), d, true);
            case "api/v1/raffle/token/enterTicket" -> enter(need(u), d, false);
            case "api/v1/task/list" -> taskList(need(u));
            case "api/v1/task/grade" -> m("grades", grades);
            case "api/v1/task/rule" -> m("runleInfo", "Earn tokens every day to reach a level; each level pays its dollars at midnight.",
                    "rules", page(grades.stream().map(g -> m("tokenQuantity", g.get("tokenQuantity"), "currencyQuantity", g.get("currencyQuantity"))).toList(), d));
            case "api/v1/task/level/info" -> m("coefficientInfo", m("currentTimes", coefficient(need(u)), "maxTime", 1.5), "levelInfo", levelInfo(u));
            case "api/v1/task/coefficient" -> booster(need(u));
            case "api/v1/account/balance/day/rank" -> rank(u, d, true);
            case "api/v1/account/balance/total/rank" -> rank(u, d, false);
            case "api/v1/account/balance/rank/winner" -> m("winner", sorted(false).stream().limit(3).map(w -> m("userName", w.userName,
                    "headPic", w.headPic, "award", w.balance)).toList());
            case "api/v1/invitation/history", "api/v2/invitation/history" -> m("invite_list", page(invites(need(u), false).stream()
                    .map(v -> m("userName", v.friend.userName, "headPic", v.friend.headPic, "ctime", v.ctime, "award", v.award,
                            "friendAward", v.friendAward)).toList(), d));
            case "api/v1/invitation/share/list" -> m("invite_list", page(invites(need(u), true).stream()
                    .map(v -> m("userName", v.friend.userName, "headPic", v.friend.headPic, "ctime", v.ctime, "award", v.award)).toList(), d));
            case "api/v2/invitation/user/list" -> m("invite_list", users.stream().filter(w -> !invites(w, false).isEmpty())
                    .map(w -> m("userName", w.userName, "inviteCount", invites(w, false).size(),
                            "inviteAward", invites(w, false).stream().mapToDouble(v -> v.award).sum())).toList());
            case "api/v1/invitation/info", "api/v2/invitation/info" -> invitationInfo(need(u));
            case "api/v1/invitation/bind/inviteCode" -> bind(need(u), s(d, "inviteCode"));
            case "api/v1/invitation/total/rank" -> inviteRank(need(u), d);
            case "api/v2/invitation/isbind" -> m("isBindInviteCode", !need(u).boundInviteCode.isEmpty(), "inviteCode", u.boundInviteCode);
            case "api/v1/offerwall/detail" -> offerwall(need(u), i(d, "offerId", 0));
            case "api/v1/offerwall/report" -> offerReport(need(u), i(d, "offerId", 0), i(d, "type", 0));
            case "api/v1/redeem/exchange/list" -> m("exchange", page(exchanges, d));
            case "api/v1/redeem/product/list" -> m("category", categories);
            case "api/v1/redeem/exchange" -> redeem(need(u), i(d, "categoryId", 0), i(d, "productId", 0));
            case "api/v1/withdraw/all/list" -> m("withdraw", page(withdraws, d));
            case "api/v1/withdraw/list" -> m("withdraw", page(myWithdraws(need(u)), d));
            case "api/v1/withdraw/product/list" -> m("products", withdrawProducts);
            case "api/v1/withdraw/cash" -> cashOut(need(u), d, false);
            case "api/v1/withdraw/inviteAmount" -> cashOut(need(u), d, true);
            default -> throw fail(1404, "unknown api " + path);
        };
    }

    static User need(User u) {
        if (u == null) {
            throw fail(1001, "please log in");
        }
        return u;
    }

    static <K, V> Object put(Map<K, V> map, K k, V v) {
        map.put(k, v);
        return m();
    }

    static Object add(List<Map<String, Object>> list, JsonObject d) {
        list.add(GSON.fromJson(d, Map.class));
        return m();
    }

    // ---------------------------------------------------------------- user

    Map<String, Object> login(User u) {
        return m("token", u.token, "user", m("userId", u.userId, "userName", u.userName, "headPic", u.headPic, "email", u.email));
    }

    private Object socialLogin(JsonObject d, String deviceId) {
        for (User u : users) {
            if (s(d, "openId").equals(u.openId) && s(d, "source").equals(u.source)) {
                u.token = UUID.randomUUID().toString();
                return login(u);
            }
        }
        User u = register(deviceId, s(d, "userName"));
        u.openId = s(d, "openId");
        u.source = s(d, "source");
        u.headPic = s(d, "headPic").isEmpty() ? u.headPic : s(d, "headPic");
        return login(u);
    }

    private Object directLogin(JsonObject d) {
        for (User u : users) {
            if (s(d, "phone").equals(u.phone)) {
                u.token = UUID.randomUUID().toString();
                return login(u);
            }
        }
        throw fail(1006, "phone not registered");
    }

    private Object accountRegister(JsonObject d, String deviceId) {
        if (!s(d, "phone").isEmpty()) {
            for (User u : users) {
                if (s(d, "phone").equals(u.phone)) {
                    u.token = UUID.randomUUID().toString();
                    return login(u);
                }
            }
        }
        User u = register(deviceId, s(d, "username"));
        u.phone = s(d, "phone");
        u.email = s(d, "email");
        u.headPic = s(d, "headPic").isEmpty() ? u.headPic : s(d, "headPic");
        return login(u);
    }

    private Object setUserDetail(User u, JsonObject d) {
        u.userName = s(d, "username").isEmpty() ? u.userName : s(d, "username");
        u.email = s(d, "email").isEmpty() ? u.email : s(d, "email");
        u.headPic = s(d, "headPic").isEmpty() ? u.headPic : s(d, "headPic");
        return login(u).get("user");
    }

    Map<String, Object> detail(User u) {
        return m("userId", u.userId, "balance", u.balance, "dollarBalance", u.dollarBalance, "withdrawQuota", u.withdrawQuota);
    }

    private Object logout(User u) {
        u.token = null;
        return detail(u);
    }

    private Object finishNewHand(User u) {
        if (!u.newHandDone) {
            u.newHandDone = true;
            credit(u, 2, 1);
            credit(u, 1, 25000);
        }
        return detail(u);
    }

    // ---------------------------------------------------------------- cards

    private JsonObject cardJson(User u, Card c) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        o.addProperty("isWatchAd", u.watched.containsKey(c.id) ? 1 : 0);
        o.addProperty("userLeftDay", Math.max(0, c.needDays - u.loginDays));
        o.addProperty("userLeftCard", Math.max(0, c.needCards - u.cardsPlayed));
        return o;
    }

    private boolean played(User u, Card c) {
        return u.plays.containsKey(c.id) && u.plays.get(c.id).scratched;
    }

    private List<JsonObject> feed(User u, boolean task) {
        return cards.stream().filter(c -> c.task == task && !played(u, c)).map(c -> cardJson(u, c)).toList();
    }

    private Object config(User u) {
        Map<String, Object> app = m("instagram", "https://instagram.com/exampleapp/", "twitter", "https://twitter.com/ExamplePage",
                "facebook", "https://facebook.com/example.page", "telegram", "https://t.me/example", "raffleRuleUrl", baseUrl + "pages/raffle-rules",
                "withdrawRuleUrl", baseUrl + "pages/withdraw-rules", "freetokenMillion", 1, "freetokenAdditionDollar", 1,
                "shareUrl", baseUrl + "pages/share", "cardUpdateTime", (int) msToMidnight(), "dayRankRewardUpdateTime", (int) msToMidnight(),
                "weekRankRewardUpdateTime", (int) msToMidnight(), "withdrawLimit", 1, "isEnableNewHand", u.newHandDone ? 0 : 1,
                "privacyUrl", baseUrl + "pages/privacy", "termsUrl", baseUrl + "pages/terms", "noticeCount", notices.size(), "adSwitch", 1,
                "inviteDailyReward", 100, "inviteFriendReward", (int) inviteFriendReward);
        for (String k : new String[]{"mopubVideoId", "mopubVideoId2", "mopubInterstitial", "mopubBanner"}) {
            app.put(k, k);
            app.put(k + "V2", k + "V2");
        }
        app.put("isEnableFyberActivity", 1);
        app.put("taskTabSwitch", 1);
        Map<String, Object> pop = m("leftCardCount", feed(u, false).size(), "isPopup", u.playCount < maxPlayCount ? 1 : 0,
                "watchVideoCount", u.watchCount, "leaderBoardReward", 1000.0, "referralReward", inviteFriendReward,
                "inviteScratchReward", friendReward, "userInviteLevelAward", 0.5, "raffleInviteReward", 1.0, "raffleInviteTicket", 1);
        return m("appConfig", app, "userData", pop);
    }

    private Object cardDetail(User u, Card c) {
        if (played(u, c)) {
            throw fail(1002, "card already played");
        }
        if (c.cardSubType == 4 && u.loginDays < c.needDays) {
            throw fail(1003, "log in on more days");
        }
        if (c.cardSubType == 5 && u.cardsPlayed < c.needCards) {
            throw fail(1004, "play more cards");
        }
        if (c.moduleType == 1 && u.cardsSinceBreak >= breakEvery) {
            throw fail(1005, "take a break");
        }
        Play p = u.plays.get(c.id);
        if (p == null) {
            p = new Play();
            p.isReward = random.nextFloat() < c.prizeProbility ? 1 : 0;
            p.prize = random.nextFloat() < c.prizeProbility ? c.prizeCount * 100 : 0;
            u.plays.put(c.id, p);
        }
        return m("card", cardJson(u, c), "prize", m("rewardType", 1, "rewardAmount", p.prize),
                "coefficient", coefficient(u), "isReward", p.isReward, "isEnableAd", u.watchCount > 0 ? 1 : 0, "isDoubleReward", 1);
    }

    private Object scratch(User u, Card c) {
        Play p = u.plays.get(c.id);
        if (p == null) {
            throw fail(1001, "open the card first");
        }
        if (p.scratched) {
            throw fail(1002, "card already played");
        }
        p.scratched = true;
        u.cardsPlayed++;
        u.cardsSinceBreak++;
        u.todayCards++;
        if (p.isReward == 1) {
            credit(u, c.rewardType, c.rewardAmount);
        }
        credit(u, 1, p.prize);
        return m("scratchTime", u.todayCards, "isEnableAd", u.watchCount > 0 ? 1 : 0);
    }

    private Object scratchDouble(User u, Card c) {
        Play p = u.plays.get(c.id);
        if (p == null || !p.scratched || p.isReward == 0 && p.prize == 0 || p.doubled) {
            throw fail(1002, "no reward to double");
        }
        p.doubled = true;
        u.doubles++;
        credit(u, c.rewardType, c.rewardAmount * p.isReward);
        credit(u, 1, p.prize);
        return detail(u);
    }

    private Object reset(User u) {
        u.cardsSinceBreak = 0;
        return m();
    }

    private Object consume(User u, Card c) {
        if (played(u, c)) {
            throw fail(1002, "card already played");
        }
        u.plays.computeIfAbsent(c.id, k -> new Play()).scratched = true;
        u.cardsPlayed++;
        credit(u, c.rewardType, c.rewardAmount);
        return detail(u);
    }

    // ---------------------------------------------------------------- video ads

    private Object videoStatus(User u) {
        return m("enableAd", u.watchCount > 0 ? 1 : 0, "watchCount", u.watchCount, "watchLimit", watchLimit);
    }

    private Object videoWatch(User u) {
        if (u.watchCount <= 0) {
            throw fail(1002, "no more videos today");
        }
        u.watchCount--;
        u.todayVideos++;
        credit(u, 1, videoAward);
        return m("award", videoAward);
    }

    // ---------------------------------------------------------------- lucky wheel

    private Map<String, Object> lotteryStatus(User u) {
        return m("playCount", u.playCount, "maxPlayCount", maxPlayCount, "isEnableDrawByAccount", u.accountDraws < maxAccountDraws ? 1 : 0,
                "updateTime", msToMidnight());
    }

    private Object itemList(User u) {
        Map<String, Object> o = lotteryStatus(u);
        o.put("drawFee", drawFee);
        o.put("account", detail(u));
        o.put("list", wheel);
        return o;
    }

    private Object draw(User u, boolean byAccount) {
        if (byAccount) {
            if (u.balance < drawFee) {
                throw fail(1003, "not enough tokens");
            }
            if (u.accountDraws >= maxAccountDraws) {
                throw fail(1002, "no more token spins today");
            }
            u.accountDraws++;
            u.balance -= drawFee;
        } else {
            if (u.playCount >= maxPlayCount) {
                throw fail(1002, "no more spins today");
            }
            u.playCount++;
        }
        Map<String, Object> prize = wheel.get(random.nextInt(wheel.size()));
        u.lastPrizeId = (Integer) prize.get("id");
        u.prizeDoubled = false;
        credit(u, (Integer) prize.get("type"), (Double) prize.get("reward"));
        Map<String, Object> o = lotteryStatus(u);
        o.put("prizeId", u.lastPrizeId);
        o.put("isEnableDraw", u.playCount < maxPlayCount);
        o.put("account", detail(u));
        if ((Integer) prize.get("type") == 2) {
            carousel.add(0, m("headPic", u.headPic, "userName", u.userName, "type", 5, "currencyQuantity", prize.get("reward"), "tokenQuantity", 0.0));
        }
        return o;
    }

    private Object wheelDouble(User u, int prizeId) {
        Map<String, Object> prize = wheel.stream().filter(p -> p.get("id").equals(prizeId)).findFirst().orElse(null);
        if (prize == null || prizeId != u.lastPrizeId || u.prizeDoubled || !prize.get("status").equals(1)) {
            throw fail(1002, "no prize to double");
        }
        u.prizeDoubled = true;
        credit(u, (Integer) prize.get("type"), (Double) prize.get("reward"));
        return detail(u);
    }

    // ---------------------------------------------------------------- raffles

    /** Draws a raffle's stage when its time is up (type 1) or its people are in (type 2), and opens the next stage. */
    Raffle settle(Raffle r) {
        boolean due = r.type == 1 ? System.currentTimeMillis() >= r.endTime : r.joinPeople >= r.peopleCount;
        if (!due) {
            return r;
        }
        if (!r.entries.isEmpty()) {
            int pick = random.nextInt(r.totalTicket);
            User winner = null;
            for (Entry e : r.entries.values()) {
                pick -= e.tickets;
                if (winner == null && pick < 0) {
                    winner = e.user;
                }
            }
            for (Entry e : r.entries.values()) {
                e.status = 2;
                e.winner = winner;
                e.totalTicket = r.totalTicket;
                e.joinPeople = r.joinPeople;
                e.endTime = System.currentTimeMillis();
            }
            credit(winner, r.rewardType, r.rewardAmount);
            raffleWinners.add(0, m("userId", Integer.parseInt(winner.userId), "userName", winner.userName, "headPic", winner.headPic,
                    "rewardAmount", r.rewardAmount, "winnerImage", r.winnerImage, "thumbnail", r.thumbnail, "ctime", System.currentTimeMillis(), "type", r.type));
            carousel.add(0, m("headPic", winner.headPic, "userName", winner.userName, "type", 9, "currencyQuantity", r.rewardAmount, "tokenQuantity", 0.0));
            r.currentStage++;
        }
        r.entries = new LinkedHashMap<>();
        r.totalTicket = 0;
        r.joinPeople = 0;
        r.startTime = System.currentTimeMillis();
        r.endTime = r.startTime + 86400000L;
        return r;
    }

    private int myTickets(User u) {
        return raffles.stream().mapToInt(r -> r.entries.containsKey(u) ? r.entries.get(u).tickets : 0).sum();
    }

    private Object raffleList(User u) {
        raffles.forEach(this::settle);
        return m("myTicket", myTickets(u), "raffle", raffles);
    }

    private Object myRaffles(User u) {
        raffles.forEach(this::settle);
        return m("myTicket", myTickets(u), "raffleRecord", entries.stream().filter(e -> e.user == u).map(e -> m("id", e.id,
                "raffleId", e.raffle.id, "type", e.raffle.type, "status", e.status, "rewardAmount", e.raffle.rewardAmount,
                "totalTicket", e.status == 1 ? e.raffle.totalTicket : e.totalTicket, "endTime", e.status == 1 ? e.raffle.endTime : e.endTime,
                "peopleCount", e.raffle.peopleCount, "joinPeople", e.status == 1 ? e.raffle.joinPeople : e.joinPeople, "costTicket", e.tickets,
                "winner", e.winner == null ? m() : winner(e.winner))).toList());
    }

    private Map<String, Object> winner(User w) {
        return m("userId", Integer.parseInt(w.userId), "userName", w.userName, "headPic", w.headPic, "city", "");
    }

    private Map<String, Object> raffleInfo(User u, Raffle r) {
        return m("raffleVideoLimit", r.videoLimit, "raffleVideoCount", u.raffleVideos.getOrDefault(r.id, 0), "ticketType", r.ticketType,
                "ticketRate", r.ticketRate, "raffle", r, "userList", r.entries.keySet().stream().map(this::winner).toList());
    }

    private Object raffleDetail(User u, int recordId) {
        Entry e = entries.stream().filter(x -> x.id == recordId && x.user == u).findFirst().orElseThrow(() -> fail(1001, "no such record"));
        Map<String, Object> o = raffleInfo(u, settle(e.raffle));
        if (e.status != 1) {
            e.status = 3;
            o.put("raffle", m("currentStage", e.stage, "totalTicket", e.totalTicket, "endTime", e.endTime, "status", e.status,
                    "type", e.raffle.type, "peopleCount", e.raffle.peopleCount, "joinPeople", e.joinPeople, "rewardAmount", e.raffle.rewardAmount));
            o.put("winner", winner(e.winner));
        }
        return o;
    }

    private Object enter(User u, JsonObject d, boolean byVideo) {
        Raffle r = settle(raffle(i(d, "raffleId", 0)));
        if (i(d, "stage", r.currentStage) != r.currentStage) {
            throw fail(1006, "this stage is over");
        }
        int tickets = byVideo ? 1 : Math.max(1, i(d, "ticket", 1));
        if (byVideo) {
            if (u.raffleVideos.getOrDefault(r.id, 0) >= r.videoLimit) {
                throw fail(1002, "try tomorrow");
            }
            u.raffleVideos.merge(r.id, 1, Integer::sum);
        } else {
            if (tickets * r.ticketRate > u.balance) {
                throw fail(1003, "not enough tokens");
            }
            u.balance -= tickets * r.ticketRate;
        }
        Entry e = r.entries.get(u);
        if (e == null) {
            e = new Entry();
            e.id = entries.size() + 1;
            e.raffle = r;
            e.stage = r.currentStage;
            e.user = u;
            r.entries.put(u, e);
            r.joinPeople++;
            entries.add(e);
        }
        e.tickets += tickets;
        r.totalTicket += tickets;
        int id = e.id;
        settle(r);
        return m("raffleRecordId", id);
    }

    // ---------------------------------------------------------------- daily tasks, levels, booster, ranks

    private double coefficient(User u) {
        return 1 + 0.1 * boosterRows(u).stream().filter(r -> r.get("finish").equals(r.get("max"))).count();
    }

    private List<Map<String, Object>> boosterRows(User u) {
        int[] progress = {0, u.clicks, u.todayVideos, u.doubles, u.shares};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int t = 1; t <= 5; t++) {
            int max = t == 1 ? 1 : 3;
            rows.add(m("type", t, "show", true, "finish", Math.min(progress[t - 1], max), "max", max, "currentTimes", progress[t - 1] >= max ? 0.1 : 0.0,
                    "threhold", (double) max, "times", 0.1, "limit", (double) max, "url", baseUrl + "pages/booster-" + t));
        }
        return rows;
    }

    private Object booster(User u) {
        return m("timeInfo", m("currentTime", coefficient(u), "maxTime", 1.5), "coefficient", boosterRows(u));
    }

    private Map<String, Object> levelInfo(User u) {
        int level = 0;
        while (level + 1 < grades.size() && u.todayTokens >= (Double) grades.get(level + 1).get("tokenQuantity")) {
            level++;
        }
        Map<String, Object> cur = grades.get(level), next = grades.get(Math.min(level + 1, grades.size() - 1));
        return m("level", cur.get("level"), "token", u.todayTokens, "currentLevelToken", cur.get("tokenQuantity"),
                "nextLevelToken", next.get("tokenQuantity"), "currentLevelDollar", cur.get("currencyQuantity"),
                "nextLevelDollar", next.get("currencyQuantity"), "totalDollar", u.dollarBalance,
                "maxDollar", grades.get(grades.size() - 1).get("currencyQuantity"));
    }

    private Object taskList(User u) {
        return m("levelInfo", levelInfo(u), "tasks", List.of(
                m("title", "Scratch 5 cards", "type", 1, "finish", Math.min(u.todayCards, 5), "limit", 5),
                m("title", "Watch 3 videos", "type", 2, "finish", Math.min(u.todayVideos, 3), "limit", 3),
                m("title", "Earn 5,000 tokens", "type", 3, "finish", (int) Math.min(u.todayTokens, 5000), "limit", 5000),
                m("title", "Earn 20,000 tokens", "type", 4, "finish", (int) Math.min(u.todayTokens, 20000), "limit", 20000),
                m("title", "Spin the wheel 3 times", "type", 5, "finish", u.playCount, "limit", maxPlayCount)));
    }

    private List<User> sorted(boolean daily) {
        return users.stream().sorted(Comparator.comparingDouble((User w) -> daily ? w.todayTokens : w.balance).reversed()).toList();
    }

    private Object rank(User u, JsonObject d, boolean daily) {
        need(u);
        List<User> all = sorted(daily);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int r = 0; r < all.size(); r++) {
            User w = all.get(r);
            rows.add(m("rank", r + 1, "userName", w.userName, "userId", Integer.parseInt(w.userId), "headPic", w.headPic,
                    "account", daily ? w.todayTokens : w.balance, "token", daily ? w.todayTokens : w.balance, "dollar", w.dollarBalance));
        }
        return m("myId", u.userId, "myRank", all.indexOf(u) + 1, "myName", u.userName, "updateTime", String.valueOf(msToMidnight()),
                "myAccount", daily ? u.todayTokens : u.balance, "rankValue", 1000.0, "myHeadPic", u.headPic, "token", daily ? u.todayTokens : u.balance,
                "dollar", u.dollarBalance, "accountRank", page(rows, d));
    }

    // ---------------------------------------------------------------- invitations

    private List<Invite> invites(User inviter, boolean share) {
        return invites.stream().filter(v -> v.inviter == inviter && v.share == share).toList();
    }

    private Object invitationInfo(User u) {
        List<Invite> mine = invites(u, false), shared = invites(u, true);
        double award = mine.stream().mapToDouble(v -> v.award).sum(), shareAward = shared.stream().mapToDouble(v -> v.award).sum();
        return m("everyoneInviteReward", inviteFriendReward, "activity", m("activityBanner", img("banner"), "activityURL", baseUrl + "pages/activity"),
                "bindInviteCode", u.boundInviteCode, "inviteCount", mine.size(), "inviteDivided", 0.1, "everyoneMaxInviteReward", 50000.0,
                "isBindInviteCode", !u.boundInviteCode.isEmpty(), "everyoneShareInviteReward", (int) shareInviteReward, "showTask", 1,
                "shareInviteRuleUrl", baseUrl + "pages/share-invite-rules", "inviteRuleUrl", baseUrl + "pages/invite-rules",
                "userInvitation", m("inviteUrl", baseUrl + "pages/share?code=" + u.inviteCode, "id", u.userId, "userId", Integer.parseInt(u.userId),
                        "inviteCode", u.inviteCode, "frequency", mine.size(), "ctime", u.ctime, "headPic", u.headPic, "userName", u.userName,
                        "shareInviteCode", u.shareInviteCode, "shareInviteCount", shared.size(), "inviteAward", award, "shareInviteAward", shareAward,
                        "secondInviteAward", 0.0, "award", award, "allAward", award, "status", 1, "remainFrequency", 10 - mine.size(),
                        "shareFrequency", 10, "inviteCount", mine.size()));
    }

    private Object bind(User u, String code) {
        if (!u.boundInviteCode.isEmpty()) {
            throw fail(1007, "already bound");
        }
        User inviter = users.stream().filter(w -> w != u && (code.equalsIgnoreCase(w.inviteCode) || code.equalsIgnoreCase(w.shareInviteCode)))
                .findFirst().orElseThrow(() -> fail(1006, "invalid code"));
        Invite v = new Invite();
        v.inviter = inviter;
        v.friend = u;
        v.share = code.equalsIgnoreCase(inviter.shareInviteCode);
        if (v.share) {
            v.award = shareInviteReward;
            inviter.withdrawQuota += v.award;
        } else {
            v.award = inviteFriendReward;
            v.friendAward = friendReward;
            credit(inviter, 2, v.award);
            credit(u, 1, v.friendAward);
        }
        invites.add(v);
        u.boundInviteCode = code;
        return m();
    }

    private Object inviteRank(User u, JsonObject d) {
        List<User> all = users.stream().sorted(Comparator.comparingInt((User w) -> -invites(w, false).size())).toList();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int r = 0; r < all.size(); r++) {
            User w = all.get(r);
            rows.add(m("rank", r + 1, "userName", w.userName, "headPic", w.headPic, "award", invites(w, false).stream().mapToDouble(v -> v.award).sum()));
        }
        return m("myRank", all.indexOf(u) + 1, "myName", u.userName, "myHeadPic", u.headPic,
                "myAccount", rows.get(all.indexOf(u)).get("award"), "invite_list", page(rows, d));
    }

    // ---------------------------------------------------------------- offerwall

    private Card offerCard(int offerId) {
        return cards.stream().filter(c -> c.customOfferWall != null && c.customOfferWall.get("id").equals(offerId)).findFirst()
                .orElseThrow(() -> fail(1001, "no such offer"));
    }

    // the steps the app reports for the offer's category: install, use and open (category 1, ScratchGuidanceActivity), else install and open
    private static List<Integer> stepTypes(Card c) {
        return c.customOfferWall.get("category").equals(1) ? List.of(0, 1, 2) : List.of(0, 2);
    }

    private Object offerwall(User u, int offerId) {
        Card c = offerCard(offerId);
        int[] st = u.steps.computeIfAbsent(offerId, k -> new int[3]);
        String[] titles = {"Install the app", "Use it for 3 minutes", "Open it tomorrow"};
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int t : stepTypes(c)) {
            steps.add(m("type", t, "title", titles[t], "value", c.rewardAmount / stepTypes(c).size(), "status", st[t], "finish", st[t], "max", 1));
        }
        Map<String, Object> o = new LinkedHashMap<>(c.customOfferWall);
        o.put("link", baseUrl + "pages/offer-" + offerId);
        o.put("packageName", "com.example.offer" + offerId);
        o.put("detail", "Complete each step to earn its reward.");
        o.put("stepInfo", steps);
        return m("offerWall", o);
    }

    private Object offerReport(User u, int offerId, int type) {
        Card c = offerCard(offerId);
        int[] st = u.steps.computeIfAbsent(offerId, k -> new int[3]);
        if (!stepTypes(c).contains(type)) {
            throw fail(1001, "no such step");
        }
        if (st[type] == 0) {
            st[type] = 1;
            credit(u, c.rewardType, c.rewardAmount / stepTypes(c).size());
        }
        return m();
    }

    // ---------------------------------------------------------------- redeem and withdraw

    @SuppressWarnings("unchecked")
    private Object redeem(User u, int categoryId, int productId) {
        Map<String, Object> p = categories.stream().filter(c -> c.get("id").equals(categoryId))
                .flatMap(c -> ((List<Map<String, Object>>) c.get("products")).stream()).filter(x -> x.get("id").equals(productId))
                .findFirst().orElseThrow(() -> fail(1001, "no such product"));
        int stock = Integer.parseInt((String) p.get("stock"));
        double price = (Double) p.get("price");
        if (stock <= 0) {
            throw fail(1009, "out of stock");
        }
        if (u.balance < price) {
            throw fail(1003, "not enough tokens");
        }
        u.balance -= price;
        p.put("stock", String.valueOf(stock - 1));
        exchange(u, (String) p.get("name"), price);
        return m("category", categories);
    }

    private List<Map<String, Object>> myWithdraws(User u) {
        return withdraws.stream().filter(w -> u.userId.equals(w.get("userId"))).toList();
    }

    private Object cashOut(User u, JsonObject d, boolean fromQuota) {
        if (u.lastWithdrawDay == today()) {
            throw fail(1004, "once a day, try tomorrow");
        }
        int productId = i(d, "productId", 0);
        Map<String, Object> p = withdrawProducts.stream().filter(x -> x.get("id").equals(productId)).findFirst().orElse(null);
        double amount = p == null ? n(d, "amount", 0) : (Double) p.get("amount");
        boolean quota = fromQuota || p != null && p.get("productType").equals(1);
        if (amount <= 0 || amount > (quota ? u.withdrawQuota : u.dollarBalance)) {
            throw fail(1003, "not enough balance");
        }
        if (quota) {
            u.withdrawQuota -= amount;
        } else {
            u.dollarBalance -= amount;
        }
        u.lastWithdrawDay = today();
        withdraw(u, amount, quota ? 1 : 2);
        return m("withdraw", myWithdraws(u));
    }
}
